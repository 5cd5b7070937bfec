/*
 * Holds eleven final view references of a stay review row and one bindable review item. The views
 * are fixed at construction; only the item can change afterwards, through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_reviews_review_item layout.
 * ReviewItemBinding binds them.
 */
public abstract class ReviewItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView category;

  @NonNull
  public final android.widget.TextView genericComment;

  @NonNull
  public final android.widget.TextView monthYear;

  @NonNull
  public final android.widget.TextView negativeComment;

  @NonNull
  public final android.widget.ImageView negativeSign;

  @NonNull
  public final android.widget.TextView positiveComment;

  @NonNull
  public final android.widget.ImageView positiveSign;

  @NonNull
  public final android.widget.TextView reviewScore;

  @NonNull
  public final android.widget.TextView reviewerInitial;

  @NonNull
  public final android.widget.TextView reviewerName;

  @NonNull
  public final android.widget.ImageView siteLogo;

  /**
   * Protected so the implementing setter can store the item; it stays null until setViewModel is
   * first called.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem mViewModel;

  /**
   * Every view arrives already cast from the subclass's mapping and is stored once.
   * _localFieldCount passes unchanged to ViewDataBinding and sets how many observable slots the
   * binding can register.
   */
  protected ReviewItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView category, android.widget.TextView genericComment, android.widget.TextView monthYear, android.widget.TextView negativeComment, android.widget.ImageView negativeSign, android.widget.TextView positiveComment, android.widget.ImageView positiveSign, android.widget.TextView reviewScore, android.widget.TextView reviewerInitial, android.widget.TextView reviewerName, android.widget.ImageView siteLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.genericComment = genericComment;
    this.monthYear = monthYear;
    this.negativeComment = negativeComment;
    this.negativeSign = negativeSign;
    this.positiveComment = positiveComment;
    this.positiveSign = positiveSign;
    this.reviewScore = reviewScore;
    this.reviewerInitial = reviewerInitial;
    this.reviewerName = reviewerName;
    this.siteLogo = siteLogo;
  }

  /**
   * Takes the item the row displays; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem ViewModel);
}

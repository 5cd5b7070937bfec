/*
 * Abstract data binding for a reviews score chart. It holds typed references to the average score,
 * maximum score, description and evaluation texts, the RecyclerView of score bars and their
 * ConstraintLayout container, plus the chart view model variable. Subclasses pass the views found
 * in the layout to the constructor and implement setModel. The class has no getter, inflate or
 * bind method, so instances come only through a subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_reviews_score_chart layout.
 * HotelReviewsBinding2 binds them.
 */
public abstract class HotelReviewsBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView avgScore;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView evaluation;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reviewsScoreBars;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout scoreContainer;

  @NonNull
  public final android.widget.TextView scoreMax;

  /**
   * Stored by the subclass's setModel; nothing in this class reads it back.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel mModel;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * each view as given, without null checks.
   */
  protected HotelReviewsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView avgScore, android.widget.TextView description, android.widget.TextView evaluation, androidx.recyclerview.widget.RecyclerView reviewsScoreBars, androidx.constraintlayout.widget.ConstraintLayout scoreContainer, android.widget.TextView scoreMax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgScore = avgScore;
    this.description = description;
    this.evaluation = evaluation;
    this.reviewsScoreBars = reviewsScoreBars;
    this.scoreContainer = scoreContainer;
    this.scoreMax = scoreMax;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsScoreChartViewModel Model);
}

/*
 * Abstract holder for the views of a sponsored hotel result row and the StaysHsiModel shown in
 * them. The row has an image, a name, a description, a review score and label, a star row, a
 * price, a sponsor line and a deal button. A static bind wraps a row that is already inflated.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the search_stays_results_listitem_hsi layout.
 * StaysResultItemBinding binds them.
 */
public abstract class StaysHsiBinding extends ViewDataBinding {
  /**
   * A Compose host embedded in the row; its badge content has to be set with setContent by code
   * outside this class.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView adBadge;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final android.widget.ImageView hotelImage;

  @NonNull
  public final android.widget.TextView hotelName;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView price;

  @NonNull
  public final android.widget.TextView reviewLabel;

  @NonNull
  public final android.widget.TextView reviewScore;

  /**
   * A LinearLayout rather than a text view, so anything shown in the star row lives in its child
   * views.
   */
  @NonNull
  public final android.widget.LinearLayout reviewsStars;

  @NonNull
  public final android.widget.TextView sponsor;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView viewDealButton;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiModel mModel;

  /**
   * The twelve views are stored one to one. Several of them are TextViews, so the order of those
   * arguments matters: a swap still compiles.
   */
  protected StaysHsiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView adBadge, android.widget.TextView description, android.view.View divider, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView hotelImage, android.widget.TextView hotelName, com.pelratra.android.core.uicomponents.FitTextView price, android.widget.TextView reviewLabel, android.widget.TextView reviewScore, android.widget.LinearLayout reviewsStars, android.widget.TextView sponsor, com.google.android.material.textview.MaterialTextView viewDealButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBadge = adBadge;
    this.description = description;
    this.divider = divider;
    this.guideline = guideline;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.price = price;
    this.reviewLabel = reviewLabel;
    this.reviewScore = reviewScore;
    this.reviewsStars = reviewsStars;
    this.sponsor = sponsor;
    this.viewDealButton = viewDealButton;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiModel staysHsiModel);

  /**
   * The generic result of DataBindingUtil.bind is cast to this type on return, so a row bound to a
   * different layout fails here with a ClassCastException.
   */
  @NonNull
  public static StaysHsiBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}

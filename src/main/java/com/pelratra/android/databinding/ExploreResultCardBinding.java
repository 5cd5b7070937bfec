/*
 * Holds the card's ten views and its ExploreCardViewState variable for a concrete binding to fill
 * in. The subclass supplies each view through the protected constructor and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the explore_airport_list_item_content layout.
 * WishlistResultCardBindingImpl binds them.
 */
public abstract class ExploreResultCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;

  @NonNull
  public final android.widget.LinearLayout headerInfo;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.view.View imageScrim;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView resultAirport;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView resultDates;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView resultPrice;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView seeFlightsLabel;

  @NonNull
  public final android.widget.FrameLayout wishlistContainer;

  @NonNull
  public final android.widget.ImageView wishlistIcon;

  @Bindable
  protected com.pelratra.android.explore.ExploreCardViewState mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
   * Each view is stored as given, with no lookup done here.
   */
  protected ExploreResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout headerContainer, android.widget.LinearLayout headerInfo, android.widget.ImageView image, android.view.View imageScrim, com.google.android.material.textview.MaterialTextView resultAirport, com.google.android.material.textview.MaterialTextView resultDates, com.google.android.material.textview.MaterialTextView resultPrice, com.google.android.material.textview.MaterialTextView seeFlightsLabel, android.widget.FrameLayout wishlistContainer, android.widget.ImageView wishlistIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.headerInfo = headerInfo;
    this.image = image;
    this.imageScrim = imageScrim;
    this.resultAirport = resultAirport;
    this.resultDates = resultDates;
    this.resultPrice = resultPrice;
    this.seeFlightsLabel = seeFlightsLabel;
    this.wishlistContainer = wishlistContainer;
    this.wishlistIcon = wishlistIcon;
  }

  /**
   * Declared here so callers that hold this base type can set the card state without knowing the
   * subclass.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.explore.ExploreCardViewState ViewModel);
}

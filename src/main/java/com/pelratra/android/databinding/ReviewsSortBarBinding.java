/*
 * Holds the sort bar container, its icon and its options text, together with the sort view model
 * bound to them. The views are fixed at construction, and the view model is replaced through
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_reviews_sort_bar_sort_item layout.
 * ReviewsSortBarBindingImpl binds them.
 */
public abstract class ReviewsSortBarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sortBar;

  @NonNull
  public final android.widget.ImageView sortIcon;

  @NonNull
  public final android.widget.TextView sortOptions;

  /**
   * Protected so the implementing setter can store it; stays null until setViewModel runs.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.ReviewsSortViewModel mViewModel;

  /**
   * The views arrive already cast; _localFieldCount passes straight to ViewDataBinding.
   */
  protected ReviewsSortBarBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout sortBar, android.widget.ImageView sortIcon, android.widget.TextView sortOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortBar = sortBar;
    this.sortIcon = sortIcon;
    this.sortOptions = sortOptions;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.ReviewsSortViewModel ViewModel);
}

/*
 * Declares no view fields, only the bindable filter item of a reviews filter row, which
 * implementations receive through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_reviews_sort_bar_filter_item layout.
 * ReviewsFilterItemBinding binds them.
 */
public abstract class ReviewsFilterItemBindingBase extends ViewDataBinding {
  /**
   * Protected so the implementing setter can store the item; null until first set.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StaysResultDetailsReviewFilterItem mViewModel;

  protected ReviewsFilterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StaysResultDetailsReviewFilterItem ViewModel);
}

/*
 * Declares the ExploreDetailsPriceAlertViewModel variable of the price alert bottom sheet layout,
 * exposes no views as fields, and leaves the setter abstract.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the explore_map_bottom_sheet_price_alert layout.
 * DetailsImageBinding binds them.
 */
public abstract class BaseDetailsImageBinding extends ViewDataBinding {
  /**
   * The field is protected and has no getter, so only subclasses and this package can read it.
   */
  @Bindable
  protected com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel mViewModel;

  /**
   * Takes no views; only the base arguments go to ViewDataBinding.
   */
  protected BaseDetailsImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel ViewModel);
}

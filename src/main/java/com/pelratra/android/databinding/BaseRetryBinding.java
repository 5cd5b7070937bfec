/*
 * Gives a retry row's binding one bindable slot, typed to the RetryItem nested in
 * SelectTripBottomSheetViewModel, and no view handles; the constructor only forwards its arguments
 * to ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the save_to_trips_select_trip_error_loading_items layout.
 * RetryBinding binds them.
 */
public abstract class BaseRetryBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.RetryItem mModel;

  protected BaseRetryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides how the item, null included, is stored and rebound.
   */
  public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.RetryItem retryItem);
}

/*
 * Declares no view fields, only the loading item bound to the select-trip loading layout, which
 * implementations receive through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the save_to_trips_select_trip_loading_items layout.
 * SaveToTripsLabelBinding binds them.
 */
public abstract class SaveToTripsLabelBindingBase extends ViewDataBinding {
  /**
   * Protected so the implementing setModel can store it; null until first set.
   */
  @Bindable
  protected com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.SelectTripLoadingItem mModel;

  protected SaveToTripsLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.SelectTripLoadingItem loadingItem);
}

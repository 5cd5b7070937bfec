/*
 * Abstract holder for a nearby landmark row: two TextViews for name and distance, and a
 * HotelDetailsNearbyLandmarkViewModel variable. A subclass passes the views to the constructor and
 * provides setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the hotel_details_location_nearby_landmark layout.
 * HotelLandmarkBinding binds them.
 */
public abstract class HotelLandmarkBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView landmarkDistance;

  @NonNull
  public final android.widget.TextView landmarkName;

  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbyLandmarkViewModel mViewModel;

  protected HotelLandmarkBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView landmarkDistance, android.widget.TextView landmarkName) {
    // _localFieldCount sizes the observer slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.landmarkDistance = landmarkDistance;
    this.landmarkName = landmarkName;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbyLandmarkViewModel viewModel);
}

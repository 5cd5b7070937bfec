/*
 * Abstract holder for a train station row's two text views and the TripTrainStationViewModel
 * behind them; a concrete subclass passes the views to the constructor and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the trips_train_event_detail_station layout.
 * TripStationTimeBinding binds them.
 */
public abstract class StationTimeBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView stationTitle;

  @NonNull
  public final android.widget.TextView status;

  @Bindable
  protected com.pelratra.android.trips.viewmodel.TripTrainStationViewModel mViewModel;

  /**
   * localFieldCount goes to ViewDataBinding, which sizes its observed-field slots by it.
   */
  protected StationTimeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView stationTitle, android.widget.TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationTitle = stationTitle;
    this.status = status;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.trips.viewmodel.TripTrainStationViewModel ViewModel);
}

/*
 * Declares the bindable layover view model of a layout and a static inflate that builds it.
 * inflate goes through DataBindingUtil, which inflates the layout and returns its concrete binding
 * typed as this class. setViewModel is implemented in that subclass, while getViewModel simply
 * returns mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The variable of the elvavo_flights_details_flightleg_layover_revamp layout: the layover row
 * FlightLayoverRevampLayout shows between two segments.
 */
public abstract class FlightLayoverRevampBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel mViewModel;

  protected FlightLayoverRevampBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel viewModel);

  @Nullable
  public com.pelratra.android.elvavo.results.details.flight.FlightLayoverRevampLayout.FlightLayoverRevampViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightLayoverRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated view and, when attachToRoot is true,
    // becomes its parent.
    return DataBindingUtil.inflate(inflater, R.layout.elvavo_flights_details_flightleg_layover_revamp, root, attachToRoot);
  }
}

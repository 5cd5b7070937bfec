/*
 * Provides the typed handle for the upcoming trip layout. It exposes no child views and no model
 * variable, so the static inflate and bind overloads, which end in ViewDataBinding calls with
 * unit_upcoming_trip and use the default component when none is given, are all it adds to the base
 * class.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelratra.android.dynamic.units.R;

public abstract class UnitUpcomingTripBinding extends androidx.databinding.ViewDataBinding {
  @Deprecated
  public static UnitUpcomingTripBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent,
                                                Object bindingComponent) {
    // attachToParent decides whether the new tree is added to parent or only takes layout
    // parameters from it.
    return (UnitUpcomingTripBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.unit_upcoming_trip, parent, attachToParent, bindingComponent);
  }

  public static UnitUpcomingTripBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static UnitUpcomingTripBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitUpcomingTripBinding inflate(LayoutInflater inflater,
                                                Object bindingComponent) {
    // Inflates unattached; the caller places the returned root.
    return (UnitUpcomingTripBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.unit_upcoming_trip, null, false, bindingComponent);
  }

  public static UnitUpcomingTripBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitUpcomingTripBinding bind(View view,
                                             Object bindingComponent) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (UnitUpcomingTripBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.Layout2.unit_upcoming_trip);
  }

  protected UnitUpcomingTripBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The implementation passes 0, so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
  }
}

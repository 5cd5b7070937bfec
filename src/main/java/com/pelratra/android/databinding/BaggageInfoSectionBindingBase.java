/*
 * Declares the FlightBaggageFeesViewModel variable of a layout that exposes no views as fields,
 * with an abstract setter and a plain getter.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the baggage_info_section layout.
 * BaggageInfoSectionBinding binds them.
 */
public abstract class BaggageInfoSectionBindingBase extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.FlightBaggageFeesViewModel mModel;

  /**
   * No views are passed in, so only the base arguments reach ViewDataBinding.
   */
  protected BaggageInfoSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.flight.FlightBaggageFeesViewModel mModel);

  @Nullable
  public com.pelratra.android.elvavo.results.details.flight.FlightBaggageFeesViewModel getModel() {
    // Returns mModel as it is; this class never writes it, so it holds whatever a subclass stored,
    // or null.
    return mModel;
  }
}

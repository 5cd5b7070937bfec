/*
 * Abstract binding with no view fields of its own, holding only a FlightProviderBadgeViewModel.
 * Anything in its layout is reached through the root view or through the implementing class.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * StreamingFlightMessageBinding binds them.
 */
public abstract class StreamingFlightMessageBindingBase extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.FlightProviderBadgeViewModel mViewModel;

  protected StreamingFlightMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.flight.FlightProviderBadgeViewModel ViewModel);
}

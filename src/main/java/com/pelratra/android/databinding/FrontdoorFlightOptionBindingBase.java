/*
 * Declares the two views of a transportation-type option, a checkbox and a title, plus the model
 * variable, and leaves setModel to the subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the front_door_flight_transportation_type_option layout.
 * FrontdoorFlightOptionBinding binds them.
 */
public abstract class FrontdoorFlightOptionBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox optionCheckbox;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView optionTitle;

  @Bindable
  protected com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption mModel;

  /**
   * Subclasses pass the views they found in the layout; _localFieldCount is the number of
   * observables they will register.
   */
  protected FrontdoorFlightOptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox optionCheckbox, com.pelratra.android.core.uicomponents.FitTextView optionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionCheckbox = optionCheckbox;
    this.optionTitle = optionTitle;
  }

  public abstract void setModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeOption Model);
}

/*
 * Gives typed access to the clear and done buttons of the flights_horizontal_filter_buttons layout
 * and holds a FlightHorizontalFilterViewModel for them, whose setter a concrete subclass supplies.
 * Callers get an instance from the static bind or inflate overloads. All of them end in
 * ViewDataBinding's bind or inflateInternal with that layout id, and those without a component
 * argument use DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel;

public abstract class FlightsHorizontalFilterButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final MaterialTextView doneButton;

  /**
   * Carries no nullability annotation, yet nothing in this class assigns it, so it holds null
   * until a setViewModel implementation stores a value; getViewModel returns it as is.
   */
  protected FlightHorizontalFilterViewModel mViewModel;

  /**
   * Subclasses hand in both buttons already found in the layout: the done button is a
   * MaterialTextView and the clear button a plain TextView.
   */
  protected FlightsHorizontalFilterButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clearButton, MaterialTextView doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.doneButton = doneButton;
  }

  public static FlightsHorizontalFilterButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FlightsHorizontalFilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightsHorizontalFilterButtonsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FlightsHorizontalFilterButtonsBinding)bind(bindingComponent, view, AppResources.LayoutIds.flights_horizontal_filter_buttons);
  }

  @Deprecated
  @NonNull
  public static FlightsHorizontalFilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout through the base class, attaching to root only when attachToRoot is
    // true, and casts the result.
    return (FlightsHorizontalFilterButtonsBinding)inflateInternal(inflater, AppResources.LayoutIds.flights_horizontal_filter_buttons, root, attachToRoot, bindingComponent);
  }

  public static FlightsHorizontalFilterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightsHorizontalFilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FlightsHorizontalFilterButtonsBinding)inflateInternal(inflater, AppResources.LayoutIds.flights_horizontal_filter_buttons, null, false, bindingComponent);
  }

  /**
   * This is the only way this class offers to change the view model, and a subclass implements it.
   */
  public abstract void setViewModel(@Nullable FlightHorizontalFilterViewModel viewModel);

  @Nullable
  public FlightHorizontalFilterViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Provides the typed handle for the action message layout, exposing its root ConstraintLayout, a
 * header and a message text view, plus an ActionMessageViewModel slot. Every inflate and bind
 * overload ends in a ViewDataBinding call with unit_action_message, using DataBindingUtil's
 * default component when none is given. The subclass implements setViewModel and writes
 * mViewModel; getViewModel returns whatever it last stored.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.ActionMessageViewModel;

public abstract class UnitActionMessageBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Root of the layout; the implementation maps it from binding slot 0.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout dynamicUnit;

  public final com.google.android.material.textview.MaterialTextView header;

  public final com.google.android.material.textview.MaterialTextView message;

  /**
   * Null until setViewModel runs; read by the subclass both when binding and when a click arrives.
   */
  protected ActionMessageViewModel mViewModel;

  @Deprecated
  public static UnitActionMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object bindingComponent) {
    // attachToParent true adds the new tree to parent; false uses parent only for layout
    // parameters.
    return (UnitActionMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.unit_action_message, parent, attachToParent, bindingComponent);
  }

  public static UnitActionMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static UnitActionMessageBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitActionMessageBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (UnitActionMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.unit_action_message, null, false, bindingComponent);
  }

  public static UnitActionMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitActionMessageBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (UnitActionMessageBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.Layout2.unit_action_message);
  }

  protected UnitActionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout dynamicUnit,
      com.google.android.material.textview.MaterialTextView header,
      com.google.android.material.textview.MaterialTextView message) {
    // The implementation passes 0 observed fields, so no model field is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicUnit = dynamicUnit;
    this.header = header;
    this.message = message;
  }

  public abstract void setViewModel(ActionMessageViewModel viewModel);

  public ActionMessageViewModel getViewModel() {
    return mViewModel;
  }
}

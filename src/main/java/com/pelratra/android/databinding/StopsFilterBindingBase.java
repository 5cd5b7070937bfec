/*
 * Abstract holder for one stops filter option: a single RadioButton bound to a StopFilterItem
 * through the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * StopsFilterItemBinding binds them.
 */
public abstract class StopsFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;

  @Bindable
  protected com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.StopFilterItem mViewModel;

  /**
   * localFieldCount is passed on to ViewDataBinding, which sizes its observed-field slots by it.
   */
  protected StopsFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.StopFilterItem ViewModel);
}

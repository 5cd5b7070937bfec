/*
 * Abstract data-binding base for one suggested-airline item, holding its logo, name, close button
 * and divider views plus the bound SuggestedAirlineItem. Subclasses implement setViewModel. Unlike
 * the departures base, it offers no getter for mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the suggested_airline_adapter_item layout.
 * AirlineProfileItemBinding binds them.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView airlineLogo;

  @NonNull
  public final android.widget.TextView airlineName;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.view.View divider1;

  @Bindable
  protected com.pelratra.android.profile.airlines.SuggestedAirlineItem mViewModel;

  /**
   * View parameters follow the field order; the first three go to ViewDataBinding as given.
   */
  protected ViewDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView airlineLogo, android.widget.TextView airlineName, android.widget.ImageView closeButton, android.view.View divider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.closeButton = closeButton;
    this.divider1 = divider1;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.airlines.SuggestedAirlineItem ViewModel);
}

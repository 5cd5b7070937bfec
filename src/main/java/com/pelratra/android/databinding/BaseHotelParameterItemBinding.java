/*
 * Gives the layout's binding one bindable option-item slot and no view handles, so code reaches
 * its views only through the root; the constructor just forwards its three arguments to
 * ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the front_door_property_type_option layout.
 * HotelParameterItemBinding binds them.
 */
public abstract class BaseHotelParameterItemBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.frontdoor.searchforms.hotel.parameters.SelectableOptionItem mModel;

  protected BaseHotelParameterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the concrete binding decides how a new or null item is stored and rebound.
   */
  public abstract void setModel(@Nullable com.pelratra.android.frontdoor.searchforms.hotel.parameters.SelectableOptionItem Model);
}

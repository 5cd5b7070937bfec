/*
 * Holds typed references to the check box, divider, price and title of one property-type filter
 * option row, plus the PropertyTypeOptionViewModel bound to it. The bind and inflate overloads
 * resolve the layout through the data-binding runtime and fall back to DataBindingUtil's default
 * component. The concrete subclass supplies setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.filters.hotel.propertytypes.PropertyTypeOptionViewModel;

public abstract class PropertyTypeOptionBinding extends ViewDataBinding {

  /**
   * Null until the subclass stores a model; getModel returns it exactly as stored.
   */
  protected PropertyTypeOptionViewModel mModel;

  public final CheckBox checkBox;

  public final View divider;

  public final TextView price;

  public final FitTextView title;

  public static PropertyTypeOptionBinding bind(View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  public static PropertyTypeOptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyTypeOptionBinding bind(View rootView, Object
      bindingComponent) {
    // The runtime chooses the binding class by layout id, and the cast relies on that class being
    // a subclass of this type.
    return (PropertyTypeOptionBinding)bind(bindingComponent, rootView, R.layout.search_stays_filters_fragment_property_types_option);
  }

  @Deprecated
  public static PropertyTypeOptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (PropertyTypeOptionBinding)inflateInternal(inflater, R.layout.search_stays_filters_fragment_property_types_option, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached, with no parent and no layout params taken from one.
   */
  public static PropertyTypeOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PropertyTypeOptionBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (PropertyTypeOptionBinding)inflateInternal(inflater, R.layout.search_stays_filters_fragment_property_types_option, null, false, bindingComponent);
  }

  /**
   * The four views are stored as given, and _localFieldCount goes to the runtime so it can track
   * observable fields.
   */
  protected PropertyTypeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, View divider, TextView price, FitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.divider = divider;
    this.price = price;
    this.title = title;
  }

  public PropertyTypeOptionViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(PropertyTypeOptionViewModel model);
}

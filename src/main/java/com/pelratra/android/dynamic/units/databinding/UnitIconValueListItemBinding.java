/*
 * Gives typed access to the two views of the unit_icon_value_list_item layout, a text value and an
 * icon, and holds the IconValueListUnitItemViewModel they show. The static inflate methods build a
 * new view tree and bind wraps one that already exists; both go through ViewDataBinding, which
 * supplies the concrete class for the layout. setViewModel is left to that subclass, which stores
 * into mViewModel and schedules a rebind.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.IconValueListUnitItemViewModel;

public abstract class UnitIconValueListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView value;

  @NonNull
  public final ImageView valueIcon;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a model has
   * been assigned.
   */
  protected IconValueListUnitItemViewModel mViewModel;

  protected UnitIconValueListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView value, ImageView valueIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.value = value;
    this.valueIcon = valueIcon;
  }

  public abstract void setViewModel(@Nullable IconValueListUnitItemViewModel viewModel);

  @Nullable
  public IconValueListUnitItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent, which is whatever was registered through
   * DataBindingUtil and may be null.
   */
  @NonNull
  public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<UnitIconValueListItemBinding>inflateInternal(inflater, R.layout.unit_icon_value_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitIconValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // attached nowhere.
    return ViewDataBinding.<UnitIconValueListItemBinding>inflateInternal(inflater, R.layout.unit_icon_value_list_item, null, false, component);
  }

  public static UnitIconValueListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitIconValueListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one, and casts the
    // result to this type.
    return (UnitIconValueListItemBinding)bind(component, view, R.layout.unit_icon_value_list_item);
  }
}

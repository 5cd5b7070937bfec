/*
 * Abstract binding for the custom_baggage_info_list_header layout, exposing its dimension text,
 * divider view and header text as final fields. It declares no variables and only gives typed
 * access to those views. Its static inflate and bind overloads delegate to ViewDataBinding with
 * this layout id. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.pelratra.android.talralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.talralio.R;

public abstract class CustomBaggageInfoListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView dimension;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView header;

  /**
   * Fields are stored in the order given; the concrete subclass supplies them from its mapped
   * views array.
   */
  protected CustomBaggageInfoListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView dimension, View divider, MaterialTextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimension = dimension;
    this.divider = divider;
    this.header = header;
  }

  @NonNull
  public static CustomBaggageInfoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomBaggageInfoListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomBaggageInfoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and with attachToRoot true the inflated view is also added
    // to it.
    return (CustomBaggageInfoListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_baggage_info_list_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomBaggageInfoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout parameters apply.
    return (CustomBaggageInfoListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_baggage_info_list_header, null, false, component);
  }

  public static CustomBaggageInfoListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBaggageInfoListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view; the result is then cast to
    // this type.
    return (CustomBaggageInfoListHeaderBinding)bind(component, view, R.layout.custom_baggage_info_list_header);
  }
}

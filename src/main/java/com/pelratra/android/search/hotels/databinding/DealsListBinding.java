/*
 * Holds the FilterableDealsList model for the stay_details_exploded_deals_cardview_list layout and
 * provides the static inflate and bind entry points for it. Each non-deprecated overload supplies
 * DataBindingUtil's default component and forwards to a deprecated overload, which hands the
 * layout id to ViewDataBinding. The layout's views are not exposed as fields here;
 * DealsListBindingImpl keeps them privately.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.search.hotels.R;
import com.pelratra.android.search.hotels.model.deals.FilterableDealsList;

public abstract class DealsListBinding extends ViewDataBinding {
  /**
   * Written by DealsListBindingImpl.setModel and returned unchanged by getModel; null until set.
   */
  protected FilterableDealsList mModel;

  protected DealsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable FilterableDealsList model);

  @Nullable
  public FilterableDealsList getModel() {
    return mModel;
  }

  public static DealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with a non-null root and true the inflated view is added
    // to root.
    return ViewDataBinding.<DealsListBinding>inflateInternal(inflater, R.layout.stay_details_exploded_deals_cardview_list, root, attachToRoot, component);
  }

  public static DealsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DealsListBinding>inflateInternal(inflater, R.layout.stay_details_exploded_deals_cardview_list, null, false, component);
  }

  public static DealsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealsListBinding)ViewDataBinding.bind(component, view, R.layout.stay_details_exploded_deals_cardview_list);
  }
}

/*
 * Abstract data-binding base for the suggested hotel chain list item, holding only the row model
 * and no direct view references. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones. Those inflate or bind the
 * suggested_hotel_chain_adapter_item layout through ViewDataBinding and cast the result, while
 * setViewModel is left to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.profile.hotelchains.SuggestedHotelChainItem;

public abstract class SuggestedHotelChainItemBinding extends ViewDataBinding {
  /**
   * Read by getViewModel and null until assigned, since nothing in this class sets it.
   */
  protected SuggestedHotelChainItem mViewModel;

  protected SuggestedHotelChainItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields are declared, so the constructor only forwards to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SuggestedHotelChainItem viewModel);

  @Nullable
  public SuggestedHotelChainItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // Inflates without a parent, so the returned binding's root is detached.
    return (SuggestedHotelChainItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.suggested_hotel_chain_adapter_item, null, false, bindingComponent);
  }

  @NonNull
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // With attachToRoot true and a non-null root the inflated item is added to that parent.
    return (SuggestedHotelChainItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.suggested_hotel_chain_adapter_item, root, attachToRoot, bindingComponent);
  }

  public static SuggestedHotelChainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedHotelChainItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from suggested_hotel_chain_adapter_item; component may be
    // null.
    return (SuggestedHotelChainItemBinding)bind(component, view, com.pelratra.android.R.layout.suggested_hotel_chain_adapter_item);
  }
}

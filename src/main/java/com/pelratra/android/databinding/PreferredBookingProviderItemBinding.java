/*
 * Abstract base for the preferred booking provider list item binding. Every static bind and
 * inflate overload targets the preferred_booking_provider_adapter_item layout and casts the result
 * to this type, while a subclass supplies setViewModel and getViewModel reads mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.profile.bookingsites.PreferredBookingProviderItemViewModel;

public abstract class PreferredBookingProviderItemBinding extends ViewDataBinding {
  /**
   * Holds the item a concrete setViewModel received; null until one is set.
   */
  protected PreferredBookingProviderItemViewModel mViewModel;

  protected PreferredBookingProviderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PreferredBookingProviderItemBinding bind(View view) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent to the overload that
    // takes one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferredBookingProviderItemBinding bind(View view, Object bindingComponent) {
    // The binding created for this layout is cast to this type, so that layout has to produce a
    // subclass of it.
    return (PreferredBookingProviderItemBinding)bind(bindingComponent, view, AppResources.LayoutIds.preferred_booking_provider_adapter_item);
  }

  public static PreferredBookingProviderItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PreferredBookingProviderItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferredBookingProviderItemBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (PreferredBookingProviderItemBinding)inflateInternal(inflater, AppResources.LayoutIds.preferred_booking_provider_adapter_item, null, false, bindingComponent);
  }

  @Deprecated
  public static PreferredBookingProviderItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (PreferredBookingProviderItemBinding)inflateInternal(inflater, AppResources.LayoutIds.preferred_booking_provider_adapter_item, root, attachToRoot, bindingComponent);
  }

  /**
   * getViewModel returns mViewModel, so an implementation has to store the item there for it to be
   * readable.
   */
  public abstract void setViewModel(PreferredBookingProviderItemViewModel viewModel);

  public PreferredBookingProviderItemViewModel getViewModel() {
    return mViewModel;
  }
}

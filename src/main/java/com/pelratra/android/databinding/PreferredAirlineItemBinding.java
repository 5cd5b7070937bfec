/*
 * Declares the abstract data-binding base for the preferred-airline list item. It exposes the
 * airline logo, airline name, close button and divider views, plus a PreferredAirlineItem view
 * model. The static inflate and bind overloads fill in the default DataBindingComponent when none
 * is given. All of them end in inflateInternal or bind with
 * R.layout.preferred_airline_adapter_item, so the returned object is built for that layout. A
 * concrete subclass supplies setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.profile.airlines.PreferredAirlineItem;

public abstract class PreferredAirlineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider1;

  /**
   * Written by the subclass's setViewModel and returned as-is by getViewModel; null until a model
   * is set.
   */
  protected PreferredAirlineItem mViewModel;

  protected PreferredAirlineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView airlineLogo, TextView airlineName, ImageView closeButton, View divider1) {
    // The view fields are assigned once here and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.closeButton = closeButton;
    this.divider1 = divider1;
  }

  /**
   * The implementation is expected to store the value in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable PreferredAirlineItem viewModel);

  @Nullable
  public PreferredAirlineItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PreferredAirlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreferredAirlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PreferredAirlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot are passed through unchanged. When attachToRoot is true, the
    // inflated item is added to root.
    return ViewDataBinding.<PreferredAirlineItemBinding>inflateInternal(inflater, R.layout.preferred_airline_adapter_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PreferredAirlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreferredAirlineItemBinding>inflateInternal(inflater, R.layout.preferred_airline_adapter_item, null, false, component);
  }

  public static PreferredAirlineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferredAirlineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast holds only when that view came from
    // preferred_airline_adapter_item.
    return (PreferredAirlineItemBinding)bind(component, view, R.layout.preferred_airline_adapter_item);
  }
}

/*
 * Declares the abstract binding for the flight result badge layout, with a typed setter and getter
 * for a FlightResultBadge view model that a concrete subclass implements. The static bind and
 * inflate methods pass this layout's id to ViewDataBinding's generic factories and cast the
 * result. Overloads without a component use DataBindingUtil's default component, and the
 * deprecated ones accept an explicit one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.flight.FlightResultBadge;

public abstract class FlightResultBadgeBinding extends ViewDataBinding {
  /**
   * Holds the view model handed to the subclass's setViewModel; it is null until one is set.
   */
  protected FlightResultBadge mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected FlightResultBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FlightResultBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightResultBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlightResultBadgeBinding)bind(component, view, AppResources.LayoutIds.elvavo_result_listitem_flightresult_badge);
  }

  @Deprecated
  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FlightResultBadgeBinding)inflateInternal(inflater, AppResources.LayoutIds.elvavo_result_listitem_flightresult_badge, root, attachToRoot, component);
  }

  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the badge's root comes back detached from any
    // container.
    return (FlightResultBadgeBinding)inflateInternal(inflater, AppResources.LayoutIds.elvavo_result_listitem_flightresult_badge, null, false, component);
  }

  public abstract void setViewModel(@Nullable FlightResultBadge viewModel);

  @Nullable
  public FlightResultBadge getViewModel() {
    return mViewModel;
  }
}

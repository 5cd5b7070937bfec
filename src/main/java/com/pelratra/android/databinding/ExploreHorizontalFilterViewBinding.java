/*
 * Abstract data binding for the horizontal filter layout, whose only exposed view is its
 * LinearLayout root, plus a bindable filters view model. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Both bind overloads go through
 * ViewDataBinding.bind with the same id, and the overloads without a component use
 * DataBindingUtil's default one. A concrete subclass must supply setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;

public abstract class ExploreHorizontalFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @Bindable
  protected ExploreFiltersViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, and rootView keeps the root under
   * its LinearLayout type.
   */
  protected ExploreHorizontalFilterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);

  @Nullable
  public ExploreFiltersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreHorizontalFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreHorizontalFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The attach flag is passed through, so the library attaches the root when asked. The layout
    // id picks which layout is inflated.
    return ViewDataBinding.<ExploreHorizontalFilterViewBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_filter_view, parent, attachToParent, component);
  }

  @NonNull
  public static ExploreHorizontalFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreHorizontalFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root is created detached with no container layout
    // params.
    return ViewDataBinding.<ExploreHorizontalFilterViewBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_filter_view, null, false, component);
  }

  public static ExploreHorizontalFilterViewBinding bind(@NonNull View view) {
    // The library picks the binding for the given layout id. The cast assumes the view really was
    // inflated from this layout.
    return (ExploreHorizontalFilterViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, AppResources.LayoutIds.explore_horizontal_filter_view);
  }

  @Deprecated
  public static ExploreHorizontalFilterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExploreHorizontalFilterViewBinding)bind(component, view, AppResources.LayoutIds.explore_horizontal_filter_view);
  }
}

package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.details.ChartTitle;

/**
 * Abstract binding for explore_details_bar_chart_line_title. It exposes no view fields, only the
 * ChartTitle variable.
 */
public abstract class ExploreDetailsBarChartTitleBinding extends ViewDataBinding {

  @Bindable
  protected ChartTitle mViewModel;

  protected ExploreDetailsBarChartTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides which views the title drives.
   */
  public abstract void setViewModel(@Nullable ChartTitle viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public ChartTitle getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreDetailsBarChartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDetailsBarChartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ExploreDetailsBarChartTitleBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.explore_details_bar_chart_line_title, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreDetailsBarChartTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDetailsBarChartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back unattached and its layout params are not resolved
    // against a container.
    return (ExploreDetailsBarChartTitleBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.explore_details_bar_chart_line_title, null, false, component);
  }

  public static ExploreDetailsBarChartTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDetailsBarChartTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from explore_details_bar_chart_line_title.
    return (ExploreDetailsBarChartTitleBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.explore_details_bar_chart_line_title);
  }
}

/*
 * Abstract data binding for the schedule info layout. It exposes two LinearLayouts and a TextView,
 * plus a bindable schedule view model. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout's id, and the bind overloads pass the same id
 * to ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default one. A
 * concrete subclass must supply setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel;

public abstract class ExploreScheduleInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout scheduleExplanation;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final LinearLayout scheduleTitles;

  @Bindable
  protected ExploreDetailsScheduleViewModel mViewModel;

  /**
   * Hands the component, root and field count to ViewDataBinding and stores the three views. Two
   * of them share the LinearLayout type, so their argument order matters.
   */
  protected ExploreScheduleInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout scheduleExplanation, TextView scheduleTitle,
      LinearLayout scheduleTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleExplanation = scheduleExplanation;
    this.scheduleTitle = scheduleTitle;
    this.scheduleTitles = scheduleTitles;
  }

  public abstract void setViewModel(@Nullable ExploreDetailsScheduleViewModel viewModel);

  @Nullable
  public ExploreDetailsScheduleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The attach flag is passed through, so the library attaches the root when asked.
    return ViewDataBinding.<ExploreScheduleInfoLayoutBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_schedule_info_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ExploreScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreScheduleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root is created detached.
    return ViewDataBinding.<ExploreScheduleInfoLayoutBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_schedule_info_layout, null, false, component);
  }

  public static ExploreScheduleInfoLayoutBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout, whose id is passed so the matching
    // binding is chosen.
    return (ExploreScheduleInfoLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, AppResources.LayoutIds.explore_schedule_info_layout);
  }

  @Deprecated
  public static ExploreScheduleInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Same as the other bind overload, but with a caller-supplied component instead of the default
    // one.
    return (ExploreScheduleInfoLayoutBinding)bind(component, view, AppResources.LayoutIds.explore_schedule_info_layout);
  }
}

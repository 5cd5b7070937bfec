/*
 * Binds the layout AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter to
 * an ExploreCheapestDatesViewModel held in mViewModel. The concrete subclass supplies
 * setViewModel, and getViewModel reads the same field back. The static inflate overloads inflate
 * that layout and return its binding. The bind overloads attach a binding to a view already
 * inflated from it. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * on to its deprecated counterpart.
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
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;

public abstract class ExploreMapMonthFilterBinding extends ViewDataBinding {
  protected ExploreCheapestDatesViewModel mViewModel;

  protected ExploreMapMonthFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * getViewModel returns mViewModel, so it returns null until an implementation of this method
   * assigns the field.
   */
  public abstract void setViewModel(@Nullable ExploreCheapestDatesViewModel viewModel);

  @Nullable
  public ExploreCheapestDatesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapMonthFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapMonthFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters, and the
    // caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ExploreMapMonthFilterBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreMapMonthFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapMonthFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated root gets no parent layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<ExploreMapMonthFilterBinding>inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter, null, false, component);
  }

  public static ExploreMapMonthFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ExploreMapMonthFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the lookup matches this layout. The cast assumes the view really
    // was inflated from it.
    return (ExploreMapMonthFilterBinding)bind(component, view, AppResources.LayoutIds.explore_map_bottom_sheet_cheapest_dates_month_filter);
  }
}

/*
 * Declares the views and the ExploreFiltersViewModel slot for the
 * explore_horizontal_distance_filter layout, while setViewModel is left to a subclass. The static
 * bind methods wrap an existing view, and the inflate methods create a new one from the same
 * layout id. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the deprecated form that takes one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;
import com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView;

public abstract class ExploreHorizontalDistanceFilterBinding
  extends ViewDataBinding
{
  /**
   * The five view handles are assigned once in the constructor from the mapped layout and are
   * never reassigned.
   */
  @NonNull
  public final View distanceLayoutDivider;
  @NonNull
  public final HorizontalSlider flightDurationFilterSlider;
  @NonNull
  public final ExploreHorizontalFlightStopsView flightStopsLayout;
  @NonNull
  public final TextView tvFlightDuration;
  @NonNull
  public final TextView tvStopsTitle;
  /**
   * Null until a subclass stores a view model, and getViewModel returns whatever was last stored.
   */
  @Nullable
  protected ExploreFiltersViewModel mViewModel;
  
  protected ExploreHorizontalDistanceFilterBinding(Object bindingComponent, View root, int localFieldCount, View distanceLayoutDivider, HorizontalSlider flightDurationFilterSlider, ExploreHorizontalFlightStopsView flightStopsLayout, TextView tvFlightDuration, TextView tvStopsTitle)
  {
    super(bindingComponent, root, localFieldCount);
    this.distanceLayoutDivider = distanceLayoutDivider;
    this.flightDurationFilterSlider = flightDurationFilterSlider;
    this.flightStopsLayout = flightStopsLayout;
    this.tvFlightDuration = tvFlightDuration;
    this.tvStopsTitle = tvStopsTitle;
  }
  
  public static ExploreHorizontalDistanceFilterBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ExploreHorizontalDistanceFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    // The cast depends on this layout id producing this binding type. A view bound under another
    // type would make the cast throw ClassCastException.
    return (ExploreHorizontalDistanceFilterBinding)bind(bindingComponent, view, AppResources.LayoutIds.explore_horizontal_distance_filter);
  }
  
  public static ExploreHorizontalDistanceFilterBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static ExploreHorizontalDistanceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ExploreHorizontalDistanceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
  {
    // When root is given, it supplies layout parameters to the inflated view, and attachToRoot
    // decides whether the view is also added to it.
    return (ExploreHorizontalDistanceFilterBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_distance_filter, root, attachToRoot, bindingComponent);
  }
  
  @Deprecated
  public static ExploreHorizontalDistanceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
  {
    // With no parent and attachToRoot false, the new view stands alone, and the caller must add
    // binding.getRoot() to a hierarchy.
    return (ExploreHorizontalDistanceFilterBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.explore_horizontal_distance_filter, null, false, bindingComponent);
  }
  
  @Nullable
  public ExploreFiltersViewModel getViewModel()
  {
    return this.mViewModel;
  }
  
  public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);
}

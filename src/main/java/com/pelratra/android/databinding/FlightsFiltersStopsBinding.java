/*
 * Gives typed access to three LinearLayouts in the flights_filters_stops_view layout and holds a
 * FlightStopsViewModel nested in ExploreHorizontalFlightStopsView. bind wraps an existing root,
 * and inflate creates a new hierarchy. The short overloads add DataBindingUtil's default component
 * before delegating to the deprecated overloads, which give the layout id to ViewDataBinding and
 * cast the result. A concrete subclass supplies the layouts to the constructor and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView;

public abstract class FlightsFiltersStopsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout anyStopsLayout;

  @NonNull
  public final LinearLayout nonStopStopLayout;

  @NonNull
  public final LinearLayout oneStopLayout;

  /**
   * Stays null until the concrete class stores a model; getViewModel exposes it unchanged.
   */
  protected ExploreHorizontalFlightStopsView.FlightStopsViewModel mViewModel;

  /**
   * The three layouts share one type, so the argument order alone decides which field each view
   * lands in.
   */
  protected FlightsFiltersStopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout anyStopsLayout, LinearLayout nonStopStopLayout, LinearLayout oneStopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anyStopsLayout = anyStopsLayout;
    this.nonStopStopLayout = nonStopStopLayout;
    this.oneStopLayout = oneStopLayout;
  }

  @NonNull
  public static FlightsFiltersStopsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightsFiltersStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightsFiltersStopsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id maps to this binding class.
    return (FlightsFiltersStopsBinding)bind(component, view, AppResources.LayoutIds.flights_filters_stops_view);
  }

  @Deprecated
  @NonNull
  public static FlightsFiltersStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FlightsFiltersStopsBinding)inflateInternal(inflater, AppResources.LayoutIds.flights_filters_stops_view, root, attachToRoot, component);
  }

  /**
   * Creates the hierarchy with no parent, so the caller must attach the root itself.
   */
  @NonNull
  public static FlightsFiltersStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightsFiltersStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FlightsFiltersStopsBinding)inflateInternal(inflater, AppResources.LayoutIds.flights_filters_stops_view, null, false, component);
  }

  /**
   * Abstract; applying the model, or clearing it with null, is up to the concrete class.
   */
  public abstract void setViewModel(@Nullable ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel);

  @Nullable
  public ExploreHorizontalFlightStopsView.FlightStopsViewModel getViewModel() {
    return mViewModel;
  }
}

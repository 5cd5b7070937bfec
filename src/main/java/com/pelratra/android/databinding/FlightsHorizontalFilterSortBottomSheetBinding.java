/*
 * Binds a data-bound bottom sheet holding a title, a recycler view and a Material done button to a
 * horizontal-filter sort view model. Callers use the inflate overloads to build the sheet or bind
 * to wrap an already inflated view. Each overload either supplies DataBindingUtil's default
 * component or takes one explicitly, then calls ViewDataBinding's shared helpers with the sheet's
 * layout id. The view model is kept in a protected field that getViewModel returns and the
 * concrete subclass's setViewModel manages.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortViewModel;

public abstract class FlightsHorizontalFilterSortBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final RecyclerView stops;

  @NonNull
  public final TextView title;

  /**
   * Null until assigned, so getViewModel can return null before a model is set.
   */
  protected HorizontalFilterSortViewModel mViewModel;

  protected FlightsHorizontalFilterSortBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton doneButton, RecyclerView stops, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.stops = stops;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HorizontalFilterSortViewModel viewModel);

  @Nullable
  public HorizontalFilterSortViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the default component is filled in by the next overload down.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the sheet is added to parent; otherwise parent only provides
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FlightsHorizontalFilterSortBottomSheetBinding>inflateInternal(inflater, LayoutIds.flights_horizontal_filter_sort_bottom_sheet, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FlightsHorizontalFilterSortBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the returned root has no layout parameters from a container.
    return ViewDataBinding.<FlightsHorizontalFilterSortBottomSheetBinding>inflateInternal(inflater, LayoutIds.flights_horizontal_filter_sort_bottom_sheet, null, false, component);
  }

  public static FlightsHorizontalFilterSortBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightsHorizontalFilterSortBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this sheet layout id.
    return (FlightsHorizontalFilterSortBottomSheetBinding)bind(component, view, LayoutIds.flights_horizontal_filter_sort_bottom_sheet);
  }
}

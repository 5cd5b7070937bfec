/*
 * Declares the data-binding base for the flight horizontal filters layout: it exposes the layout's
 * filter, sort, scroll and container views as final fields, along with a HorizontalFilterViewModel
 * slot. A concrete subclass supplies setModel. Every inflate and bind overload calls a
 * ViewDataBinding helper with one fixed layout id, using DataBindingUtil's default component when
 * none is given, and casts the result back to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.ui.widget.KayakHorizontalScroll;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterViewModel;

public abstract class FlightHorizontalFiltersBinding extends ViewDataBinding {
    @NonNull
    public final FilterView aircraftFilter;

    @NonNull
    public final FilterView airlinesFilter;

    @NonNull
    public final FrameLayout airportsFilter;

    @NonNull
    public final BagsFilterView bagsFilter;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final FilterView cabinFilter;

    @NonNull
    public final FilterView durationFilter;

    @NonNull
    public final FilterView flexDates;

    @NonNull
    public final FilterView flexibleOptionsFilter;

    @NonNull
    public final KayakHorizontalScroll horizontalFiltersScroll;

    @NonNull
    public final FilterView priceFilter;

    @NonNull
    public final FilterView qualityFilter;

    @NonNull
    public final FilterView sitesFilter;

    @NonNull
    public final SortView sort;

    @NonNull
    public final FilterView stopsFilter;

    @NonNull
    public final FilterView timesFilter;

    @NonNull
    public final FilterView transportTypes;

    /**
     * Protected so the subclass that implements setModel can store the model here. getModel
     * returns this field as it is, null included.
     */
    protected HorizontalFilterViewModel mModel;
    protected FlightHorizontalFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FilterView aircraftFilter, FilterView airlinesFilter, FrameLayout airportsFilter,
        BagsFilterView bagsFilter, LinearLayout buttonsContainer, FilterView cabinFilter,
        FilterView durationFilter, FilterView flexDates, FilterView flexibleOptionsFilter,
        KayakHorizontalScroll horizontalFiltersScroll, FilterView priceFilter,
        FilterView qualityFilter, FilterView sitesFilter, SortView sort, FilterView stopsFilter,
        FilterView timesFilter, FilterView transportTypes) {
        // Passes the component, root and local field count to ViewDataBinding. The view arguments
        // are stored as given and are not looked up here, so callers must pass the views found in
        // _root.
        super(_bindingComponent, _root, _localFieldCount);
        this.aircraftFilter = aircraftFilter;
        this.airlinesFilter = airlinesFilter;
        this.airportsFilter = airportsFilter;
        this.bagsFilter = bagsFilter;
        this.buttonsContainer = buttonsContainer;
        this.cabinFilter = cabinFilter;
        this.durationFilter = durationFilter;
        this.flexDates = flexDates;
        this.flexibleOptionsFilter = flexibleOptionsFilter;
        this.horizontalFiltersScroll = horizontalFiltersScroll;
        this.priceFilter = priceFilter;
        this.qualityFilter = qualityFilter;
        this.sitesFilter = sitesFilter;
        this.sort = sort;
        this.stopsFilter = stopsFilter;
        this.timesFilter = timesFilter;
        this.transportTypes = transportTypes;
    }

    /**
     * Abstract here, so a model is stored and applied only by a concrete subclass.
     */
    public abstract void setModel(@Nullable HorizontalFilterViewModel model);

    @Nullable
    public HorizontalFilterViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FlightHorizontalFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil and inflates with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightHorizontalFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The cast assumes that inflateInternal returns a binding of this type for this layout id,
        // and a different type throws ClassCastException.
        return (FlightHorizontalFiltersBinding)inflateInternal(inflater, AppResources.LayoutIds.elvavo_flights_horizontal_filters_layout, null, false, bindingComponent);
    }

    @NonNull
    public static FlightHorizontalFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same default component as the single-argument overload, but the parent is passed on for
        // layout params and optional attachment.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightHorizontalFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Unlike the view-binding classes in this package, parent and attachToParent go straight
        // to inflateInternal, which handles attaching itself.
        return (FlightHorizontalFiltersBinding)inflateInternal(inflater, AppResources.LayoutIds.elvavo_flights_horizontal_filters_layout, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static FlightHorizontalFiltersBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightHorizontalFiltersBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Note the argument order of ViewDataBinding.bind: component first, then view, then the
        // layout id that picks which binding is built.
        return (FlightHorizontalFiltersBinding)bind(bindingComponent, view, AppResources.LayoutIds.elvavo_flights_horizontal_filters_layout);
    }
}

/*
 * Holds the one MaterialButton of a horizontal filter bar entry and its HorizontalFilterViewState
 * for a concrete binding. The subclass implements setViewModel, and getViewModel returns the
 * stored state, which is null until one is set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterViewState;

/**
 * The views and variables of the elvavo_flights_horizontal_filters_button layout, one filter
 * button of the horizontal filter bar. ElvavoFlightsHorizontalFiltersButtonBinding binds them.
 */
public abstract class FilterView extends ViewDataBinding {
    @NonNull
    public final MaterialButton filterButton;

    @Bindable
    protected HorizontalFilterViewState mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
     */
    protected FilterView(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton filterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
    }

    public abstract void setViewModel(@Nullable HorizontalFilterViewState viewModel);

    @Nullable
    public HorizontalFilterViewState getViewModel() {
        return mViewModel;
    }
}

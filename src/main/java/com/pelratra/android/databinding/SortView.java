/*
 * Declares the abstract binding for the flights horizontal filter sort button. It exposes the
 * button as a final field set once by the constructor. It also holds a bindable sort view model,
 * whose setter the subclass supplies and whose getter returns null until that setter has stored
 * one.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortViewModel;

/**
 * The views and variables of the elvavo_flights_horizontal_filters_sort_button layout.
 * ElvavoFlightsHorizontalFiltersSortButtonBinding binds them.
 */
public abstract class SortView extends ViewDataBinding {
    @NonNull
    public final MaterialButton filterButton;

    @Bindable
    protected HorizontalFilterSortViewModel mViewModel;

    protected SortView(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton filterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
    }

    public abstract void setViewModel(@Nullable HorizontalFilterSortViewModel viewModel);

    @Nullable
    public HorizontalFilterSortViewModel getViewModel() {
        return mViewModel;
    }
}

/*
 * Exposes the fee count text and the filter button of the bags filter layout and holds its
 * BagFeesFilterViewModel. setViewModel is abstract, and getViewModel returns mViewModel, which
 * this class never writes.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.flight.bagfees.BagFeesFilterViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * The views and variables of the elvavo_flights_horizontal_filters_bags_button layout.
 * ElvavoFlightsHorizontalFiltersBagsButtonBinding binds them.
 */
public abstract class BagsFilterView extends ViewDataBinding {
    @NonNull
    public final TextView feeCount;

    @NonNull
    public final MaterialButton filterButton;

    @Bindable
    protected BagFeesFilterViewModel mViewModel;

    /**
     * Stores the two views found by the subclass and passes the remaining arguments to
     * ViewDataBinding.
     */
    protected BagsFilterView(Object _bindingComponent, View _root, int _localFieldCount, TextView feeCount, MaterialButton filterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feeCount = feeCount;
        this.filterButton = filterButton;
    }

    public abstract void setViewModel(@Nullable BagFeesFilterViewModel viewModel);

    @Nullable
    public BagFeesFilterViewModel getViewModel() {
        return mViewModel;
    }
}

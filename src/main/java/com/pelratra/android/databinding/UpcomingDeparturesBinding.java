/*
 * Abstract data-binding base for the upcoming departures layout, holding the find-more button, the
 * departures list and the bound UpcomingDeparturesViewModel. setViewModel is left to subclasses.
 * getViewModel returns mViewModel as it stands, so it is null until a model has been stored.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;

/**
 * The views and variables of the explore_upcoming_departures_layout layout, included in the
 * destination sheet. ExploreUpcomingDeparturesLayoutBindingImpl binds them.
 */
public abstract class UpcomingDeparturesBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton findMoreButton;

    @NonNull
    public final RecyclerView upcomingDeparturesList;

    @Bindable
    protected UpcomingDeparturesViewModel mViewModel;

    /**
     * Parameters after _localFieldCount follow the field order; the first three go to
     * ViewDataBinding unchanged.
     */
    protected UpcomingDeparturesBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton findMoreButton, RecyclerView upcomingDeparturesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.findMoreButton = findMoreButton;
        this.upcomingDeparturesList = upcomingDeparturesList;
    }

    public abstract void setViewModel(@Nullable UpcomingDeparturesViewModel viewModel);

    @Nullable
    public UpcomingDeparturesViewModel getViewModel() {
        return mViewModel;
    }
}

package com.pelratra.android.elvavo.results.filters.flight;

import android.content.Context;

import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

/**
 * One flight filter as the results screen summarizes it: whether it shows, whether the user has
 * narrowed it, and the short text of its selection. Each reads the search's current filter data.
 */
public abstract class BaseFlightFilterState {

    protected final FlightSearchResultsViewModel viewModel;
    protected final Context appContext;

    protected BaseFlightFilterState(FlightSearchResultsViewModel viewModel, Context appContext) {
        this.viewModel = viewModel;
        this.appContext = appContext;
    }

    /** The current search's filter data, or null before the search has any. */
    protected FlightFilterData getFilterData() {
        return viewModel.getFilterData();
    }

    public abstract boolean isVisible();

    public abstract boolean isActive();

    /** The selection in a few words, or null while the filter is not narrowed. */
    public abstract String getSelectedCountText();
}

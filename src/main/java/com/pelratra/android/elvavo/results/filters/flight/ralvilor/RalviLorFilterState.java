/*
 * Summarizes a filter built from the filter data's flex depart and flex return option lists. Each
 * query builds a FilterCounter over those two lists and reads one of its enabled, active or
 * selected counts, so the answers follow the view model's current filter data.
 */
package com.pelratra.android.elvavo.results.filters.flight.ralvilor;

import android.content.Context;

import com.pelratra.android.AppResources;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.FilterCounter;
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The flexible dates filter (depart and return date options) as the results screen summarizes it.
 */
public class RalviLorFilterState extends BaseFlightFilterState {

    public RalviLorFilterState(FlightSearchResultsViewModel viewModel, Context appContext) {
        super(viewModel, appContext);
    }

    /**
     * Built fresh on each call. When the view model has no filter data, the counter gets an empty
     * list.
     */
    private FilterCounter getCounter() {
        FlightFilterData data = getFilterData();
        List<List<? extends OptionFilter>> dates = new ArrayList<>();
        if (data != null) {
            dates.add(data.getFlexDepart());
            dates.add(data.getFlexReturn());
        }
        return new FilterCounter(dates);
    }

    @Override
    public boolean isVisible() {
        return getCounter().getEnabledCount() > 0;
    }

    @Override
    public boolean isActive() {
        return getCounter().getActiveCount() > 0;
    }

    @Override
    public String getSelectedCountText() {
        // One counter serves both the check and the count, so both come from the same data.
        FilterCounter counter = getCounter();
        return counter.getActiveCount() > 0
                ? appContext.getString(AppResources.StringResources.FILTERS_SELECTED_COUNT, counter.getSelectedCount()) : null;
    }
}

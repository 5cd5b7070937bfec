/*
 * Answers stops filter questions by building a new StopsFilterSnapshot from the view model's
 * filter data on every call. Each answer therefore reflects the data at that moment, not the data
 * when the status was created.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

import java.util.List;

public class StopsFilterStatus {

    private final FlightSearchResultsViewModel viewModel;

    public StopsFilterStatus(FlightSearchResultsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private StopsFilterSnapshot getProxy() {
        FlightFilterData filterData = viewModel.getFilterData();
        // With no filter data, both lists are passed as null, and the snapshot then reports no
        // nonstop selection.
        List<OptionFilter> rangedStops = filterData != null ? filterData.getRangedStops() : null;
        List<List<OptionFilter>> rangedStopsByLeg = filterData != null ? filterData.getRangedStopsByLeg() : null;
        return new StopsFilterSnapshot(rangedStops, rangedStopsByLeg);
    }

    public boolean isNonstopsOnlySelected() {
        return getProxy().isNonstopsOnlySelected();
    }

    public boolean isRangedStopsActive() {
        return getProxy().isRangedStopsActive();
    }

    public boolean isRangedStopsByLegActive() {
        return getProxy().isRangedStopsByLegActive();
    }
}

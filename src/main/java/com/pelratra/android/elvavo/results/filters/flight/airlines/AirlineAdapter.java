/*
 * Fills the airline filter list from the view model's flight filter data by emptying the shared
 * item list and passing it to AirlineItemsBuilder.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines;

import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;

public class AirlineAdapter extends BaseAirlineAdapter {

    protected AirlineAdapter(FlightSearchResultsViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected void computeItems() {
        items.clear();
        FlightFilterData filterData = viewModel.getFilterData();
        // AirlineItemsBuilder reads all four values without null checks, so if any is null the
        // list stays empty.
        if (filterData != null && filterData.getAirlines() != null && filterData.getSettings() != null && filterData.getSettings().getAirlines() != null) {
            new AirlineItemsBuilder(items, filterData).build();
        }
    }

}

/*
 * Maps the booking-sites options in filter data to and from a BookingSitesFlightFilterConfig,
 * handing both directions to the injected FilterSelectionBuilder.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import flight.filter.BookingSitesFlightFilterConfig

internal class SitesFilter(private val helper: FilterSelectionBuilder) : FilterConfigHandler<BookingSitesFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): BookingSitesFlightFilterConfig {
        return BookingSitesFlightFilterConfig(
            items = helper.buildSelection(filterDataProperty = { filterData.sites }, currencyCode = searchData.currencyCode)
        )
    }

    override fun set(config: BookingSitesFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        // The config's selections are applied to the same sites list in filter data.
        helper.updateFilterDataBy({ filterData.sites }, config = config)
    }
}

/*
 * Reads and writes the instant-booking filter config by delegating both directions to one
 * FilterSelectionBuilder, always keyed by the getWhiskyContent accessor of FlightFilterData.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import flight.filter.InstantBookingFlightFilterConfig as InstantBookingFilterConfig

data class InstantBookingFilterConfigAccessor(private val helper: FilterSelectionBuilder) :
    FilterConfigHandler<InstantBookingFilterConfig> {
    override operator fun get(
        searchData: FlightSearchState,
        filterData: FlightFilterData,
    ): InstantBookingFilterConfig {
        // Builds the selection from the filter data's whisky content and the search state's
        // currency code, then wraps it in a new config on every call.
        return InstantBookingFilterConfig(
            helper.buildSelection(
                filterData::getWhiskyContent,
                searchData.getCurrencyCode(),
            )
        )
    }

    override fun set(
        config: InstantBookingFilterConfig,
        searchData: FlightSearchState,
        filterData: FlightFilterData,
    ) {
        helper.updateFilterDataBy(
            filterData::getWhiskyContent,
            config
        )
    }
}

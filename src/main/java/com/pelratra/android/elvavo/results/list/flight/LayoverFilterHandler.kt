/*
 * Answers filter-state queries for layover airports from the layover options in the filter data.
 * The filter is active if any option is active and visible if OptionFilter reports any option
 * enabled. Reset clears each option in place.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object LayoverFilterHandler : FlightFilter {

    /**
     * A plain let rather than ?.let runs the lambda even when layovers is null, so the empty-list
     * fallback yields false.
     */
    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean =
        flightFilterData.irisAirports?.layovers.let { layovers ->
            (layovers ?: emptyList()).any { it.isActive }
        }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean =
        flightFilterData.irisAirports?.layovers.let { layovers ->
            OptionFilter.isAnyEnabled(layovers ?: emptyList())
        }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        // With no airport data or no layovers, reset does nothing.
        flightFilterData.irisAirports?.layovers?.forEach { it.reset() }
    }
}

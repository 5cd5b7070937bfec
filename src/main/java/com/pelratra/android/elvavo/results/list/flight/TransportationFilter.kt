/*
 * Checks, shows and resets the transportation-type filter, using the nullable transportTypes list
 * on FlightFilterData; none of the checks reads searchState.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

internal object TransportationFilter : FlightFilter {

    override fun isFilterActive(
        searchState: FlightSearchState,
        flightFilterData: FlightFilterData,
    ): Boolean {
        // A null list counts as having no active options, so the filter reports inactive.
        return (flightFilterData.transportTypes ?: emptyList()).any { it.isActive }
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // For example, two options with one enabled make the filter visible, while a list with a
        // single option never does.
        return OptionFilter.isAnyEnabled(flightFilterData.transportTypes) && (flightFilterData.transportTypes ?: emptyList()).size > 1
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        OptionFilter.resetAll(flightFilterData.transportTypes)
    }
}

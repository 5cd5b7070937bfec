/*
 * Reports whether the airline filter is active or visible, and resets it, all by working on the
 * airline option list in the filter data. Activity is checked here by scanning the options, while
 * visibility and reset are handed to OptionFilter.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object AirlineFilterHandler : FlightFilter {
    override fun isFilterActive(
        searchState: FlightSearchState,
        flightFilterData: FlightFilterData
    ): Boolean {
        val airlines = flightFilterData.airlines
        if (airlines.isEmpty()) return false
        for (option in airlines) {
            // One active option is enough to make the whole filter active, and an empty list
            // counts as inactive.
            if (option.isActive()) return true
        }
        return false
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) = OptionFilter.isAnyEnabled(flightFilterData.airlines)

    override fun resetFilter(
        searchState: FlightSearchState,
        flightFilterData: FlightFilterData
    ) = OptionFilter.resetAll(flightFilterData.airlines)
}

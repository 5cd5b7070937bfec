/*
 * Decides whether the cabin-class filter is active or visible and resets it, reading the nullable
 * cabins list in the flight filter data and passing visibility and reset to OptionFilter.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object CabinFilterStrategy : FlightFilter {

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // A null cabins list and null entries in it count as inactive. The loop returns true at
        // the first active entry, so one active cabin is enough.
        flightFilterData.cabins?.let {
            it.filterNotNull().forEach {
                if (it.isActive) {
                    return true
                }
            }
        }

        return false
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        OptionFilter.isAnyEnabled(flightFilterData.cabins)

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        OptionFilter.resetAll(flightFilterData.cabins)
    }
}

/*
 * Treats the depart and return flex option lists as one filter. It is active when any option in
 * either list is active, visible when OptionFilter finds any option enabled, and reset by
 * resetting both lists.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object RalviLorFilter : FlightFilter {

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // Null lists and null options count as inactive, and the return list is checked only when
        // no depart option is active.
        val departActive = flightFilterData.flexDepart?.any { it?.isActive == true } == true
        if (departActive) return true
        val returnActive = flightFilterData.flexReturn?.any { it?.isActive == true } == true
        return returnActive
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        return OptionFilter.isAnyEnabled(flightFilterData.flexDepart) ||
                OptionFilter.isAnyEnabled(flightFilterData.flexReturn)
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        OptionFilter.resetAll(flightFilterData.flexDepart)
        OptionFilter.resetAll(flightFilterData.flexReturn)
    }

}

/*
 * Treats the leg-length and layover range filters as one filter group and decides whether that
 * group is active, whether it is visible, and how to reset it.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object FlightFilterHandler : FlightFilter {

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {

        // A null list or a null entry counts as inactive. A single active entry in either list
        // makes the whole group active.
        val isLegLengthActive: Boolean = flightFilterData.legLength?.any { it?.isActive() == true } ?: false
        val isLayoverActive: Boolean = flightFilterData.layover?.any { it?.isActive() == true } ?: false

        return isLegLengthActive || isLayoverActive
    }

    /**
     * Visibility depends on whether RangeFilter reports any range as enabled, not on whether any
     * range is active.
     */
    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        RangeFilter.isAnyEnabled(flightFilterData.legLength)
                || RangeFilter.isAnyEnabled(flightFilterData.layover)

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        RangeFilter.resetAll(flightFilterData.legLength)
        RangeFilter.resetAll(flightFilterData.layover)
    }
}

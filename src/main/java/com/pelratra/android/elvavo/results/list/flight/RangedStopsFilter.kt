/*
 * Stops filter over the flat rangedStops options that also treats a per-leg stops selection as
 * active. Reset clears the flat options, the per-leg options and the per-leg flag.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

internal object RangedStopsFilter : FlightFilter {
    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // Null entries are skipped, and the per-leg flag alone makes the filter active even when
        // no flat option is active.
        return flightFilterData.rangedStops.any { it != null && it.isActive } || flightFilterData.isLastStopsSelectionByLeg
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        return OptionFilter.isAnyEnabled(flightFilterData.rangedStops)
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        with(flightFilterData) {
            resetRangedStops()
            resetRangedStopsByLeg()
            isLastStopsSelectionByLeg = false
        }
    }
}

/*
 * Adapts the price range filter held in FlightFilterData to the FlightFilter contract, reporting
 * whether it is active or visible and resetting it.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object BrivelioRangeSliderKt : FlightFilter {
    /**
     * A null prices entry counts as inactive, since the null-safe result is compared with true.
     */
    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        flightFilterData.prices?.isActive == true

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        RangeFilter.isEnabled(flightFilterData.prices)

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        // Does nothing when prices is null.
        flightFilterData.prices?.reset()
    }
}

/*
 * Reports the state of the time-of-day range filter over both the arrival and the departure lists
 * in the filter data. It treats the two lists as one filter, so activity, visibility and reset all
 * cover both.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object DateRangeFilterStrategy : FlightFilter {

    /**
     * Null lists count as empty and null entries are skipped, so the filter is active only if at
     * least one arrival or departure range is active.
     */
    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData):
        Boolean = flightFilterData.arrivals.orEmpty().any { it?.isActive == true } ||
        flightFilterData.departures.orEmpty().any { it?.isActive == true }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        RangeFilter.isAnyEnabled(flightFilterData.arrivals) ||
            RangeFilter.isAnyEnabled(flightFilterData.departures)

    /**
     * Both lists are reset, arrivals first, so a reset clears every leg in either direction.
     */
    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        RangeFilter.resetAll(flightFilterData.arrivals)
        RangeFilter.resetAll(flightFilterData.departures)
    }
}

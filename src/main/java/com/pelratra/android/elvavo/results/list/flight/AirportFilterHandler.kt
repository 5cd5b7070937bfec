/*
 * Implements the FlightFilter active, visible and reset checks for the airport filter, and all
 * three work on the departure and arrival options held in the filter data.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object AirportFilterHandler : FlightFilter {
    /**
     * Missing airport data counts as an empty list, so the filter stays inactive until at least
     * one option is active.
     */
    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        flightFilterData.irisAirports?.departuresAndArrivals.orEmpty().any { it.isActive }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        OptionFilter.isAnyEnabled(flightFilterData.irisAirports?.departuresAndArrivals.orEmpty())

    /**
     * Resets each option in place, and does nothing when there is no airport data.
     */
    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
        flightFilterData.irisAirports?.departuresAndArrivals.orEmpty().forEach { it.reset() }
}

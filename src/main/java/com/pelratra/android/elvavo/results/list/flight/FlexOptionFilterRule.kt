/*
 * Implements the FlightFilter checks for the flex option by delegating to the nullable flexOption
 * of the filter data, so a missing option counts as inactive and hidden, and reset does nothing.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object FlexOptionFilterRule : FlightFilter {
    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        return flightFilterData.flexOption?.isActive == true
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        return flightFilterData.flexOption?.isEnabled == true
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        flightFilterData.flexOption?.reset()
    }
}

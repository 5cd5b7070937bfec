/*
 * Contract for flight result filters: report whether the filter is visible and active, and reset
 * it, using search state and mutable filter data.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

internal interface FlightFilter {
    fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean
    fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean
    fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData)
}

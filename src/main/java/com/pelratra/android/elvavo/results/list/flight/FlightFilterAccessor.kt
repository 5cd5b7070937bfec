/*
 * Declares the operations for resetting one flight filter type and for reporting which filter
 * types are visible or active for a search, given its filter data.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.FlightFilterType

interface FlightFilterAccessor {

    fun resetFilterOf(searchState: FlightSearchState, filter: FlightFilterType, filterData: FlightFilterData)
    fun resetFilterOfSelections(searchState: FlightSearchState, filter: FlightFilterType, filterData: FlightFilterData)

    /**
     * Filter data may be null here, unlike in the reset methods.
     */
    fun getVisibleFilters(searchState: FlightSearchState, filterData: FlightFilterData?): Set<FlightFilterType>

    fun getActiveFilters(searchState: FlightSearchState, filterData: FlightFilterData?): Set<FlightFilterType>
}

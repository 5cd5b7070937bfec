/*
 * Links a typed FilterConfig with the mutable flight filter data in both directions, so callers
 * can read the current selection as a config and write one back.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.FilterConfig

interface FilterConfigHandler<T : FilterConfig> {
    fun set(config: T, searchData: FlightSearchState, filterData: FlightFilterData)
    fun get(searchData: FlightSearchState, filterData: FlightFilterData): T
}

/*
 * Implements FilterConfigHandler for flexible-options configs without holding or applying any
 * filter state.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.FlexibleOptionsFlightFilterConfig as FlexibleOptionsFilterConfig

class EmptyFlightFilterHandler : FilterConfigHandler<FlexibleOptionsFilterConfig> {
    /**
     * Discards the given config and leaves both the search state and the filter data untouched.
     */
    override fun set(
        config: FlexibleOptionsFilterConfig,
        searchData: FlightSearchState,
        filterData: FlightFilterData
    ) {
        // no-op
    }

    /**
     * Builds a new config on each call whatever the arguments, so the result never reflects an
     * earlier set.
     */
    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): FlexibleOptionsFilterConfig {
        return FlexibleOptionsFilterConfig("")
    }
}

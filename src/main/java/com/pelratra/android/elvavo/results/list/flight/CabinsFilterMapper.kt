/*
 * Converts between the cabins in the flight filter data and a cabin-class filter config. It hands
 * both directions to the injected selection builder.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import flight.filter.CabinClassFlightFilterConfig

class CabinsFilterMapper(
    private val helper: FilterSelectionBuilder) : FilterConfigHandler<CabinClassFlightFilterConfig> {

    /**
     * The builder gets a lambda that supplies the cabins when called, not the list itself, along
     * with the search currency code for building the selection.
     */
    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): CabinClassFlightFilterConfig {
        return CabinClassFlightFilterConfig(
            helper.buildSelection(
                { filterData.cabins }, searchData.currencyCode
            )
        )
    }

    /**
     * The config's selections are written back into the cabins list through the same supplier
     * lambda. The search state is not read here.
     */
    override fun set(config: CabinClassFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        helper.updateFilterDataBy(
            { filterData.cabins }, config
        )
    }
}

/*
 * Converts transportation filter state between FlightFilterData and
 * TransportationFlightFilterConfig through the injected FilterSelectionBuilder. get builds a
 * config from the current transportTypes and the search currency, and set writes a config back
 * onto those same options.
 */
package com.pelratra.android.elvavo.results.list.flight

import filter.selection.FilterSelectionBuilder
import flight.filter.TransportationFlightFilterConfig
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

internal class TransportationFilterAccessor(private val helper: FilterSelectionBuilder) : FilterConfigHandler<TransportationFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): TransportationFlightFilterConfig {
        // The list is passed as a lambda, so the builder reads transportTypes whenever it invokes
        // it.
        return TransportationFlightFilterConfig(helper.buildSelection( filterDataProperty = {filterData.transportTypes}, currencyCode = searchData.currencyCode))
    }

    override fun set(config: TransportationFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        // searchData is not used here; the helper receives only the transportTypes accessor and
        // the config.
        helper.updateFilterDataBy(
            filterDataProperty = { filterData.transportTypes },
            config = config
        )
    }
}

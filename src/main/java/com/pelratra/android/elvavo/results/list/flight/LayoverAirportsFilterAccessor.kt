/*
 * Reads and writes the layover airports filter by delegating to AirportFilterHelper. get builds a
 * selection config from the layover options and the search state, and set writes a config back
 * into those options. Both treat missing airport data or missing layovers as an empty list, so
 * neither fails when that data is absent.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.LayoverAirportsFlightFilterConfig as LayoverAirportsFilterConfig

/**
 * Provides functions to get and set [LayoverAirportsFilterConfig] for the layover airports filter.
 */
class LayoverAirportsFilterAccessor(
    private val helper: AirportFilterHelper
) : FilterConfigHandler<LayoverAirportsFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): LayoverAirportsFilterConfig {
        return LayoverAirportsFilterConfig(
            helper.buildSelection(
                filterData.irisAirports?.layovers ?: emptyList(),
                searchData
            )
        )
    }

    /**
     * Only the layover options and the config reach the helper; searchData is not passed on.
     */
    override fun set(config: LayoverAirportsFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        helper.updateFilterDataBy(filterData.irisAirports?.layovers ?: emptyList(), config)
    }

}

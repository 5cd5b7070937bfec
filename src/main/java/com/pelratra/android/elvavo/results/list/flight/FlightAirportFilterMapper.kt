/*
 * Maps the departure and arrival airports filter between the flight filter data and an
 * AirportsFlightFilterConfig, both ways through AirportFilterHelper.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.AirportsFlightFilterConfig

/**
 * Gets and sets [AirportsFlightFilterConfig] for the departure and arrival airports filter, the
 * airports that [AirportFilterHandler] reads.
 */
class FlightAirportFilterMapper(
    private val helper: AirportFilterHelper
) : FilterConfigHandler<AirportsFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): AirportsFlightFilterConfig {
        // When the filter data has no airports, the selection is built from an empty list.
        return AirportsFlightFilterConfig(
            helper.buildSelection(filterData.irisAirports?.departuresAndArrivals.orEmpty(), searchData)
        )
    }

    /**
     * searchData is not used here; only the filter data's airports are updated from the config.
     */
    override fun set(config: AirportsFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        helper.updateFilterDataBy(filterData.irisAirports?.departuresAndArrivals.orEmpty(), config)
    }
}

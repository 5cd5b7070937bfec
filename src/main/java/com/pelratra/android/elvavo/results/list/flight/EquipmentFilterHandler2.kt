/*
 * Converts between an aircraft filter config and the equipment entries of the flight filter data,
 * using the injected builder both ways. set writes a config into that data, and get reads it back
 * as a new config.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import flight.filter.AircraftFlightFilterConfig

class EquipmentFilterHandler2(private val helper: FilterSelectionBuilder) :
    FilterConfigHandler<AircraftFlightFilterConfig> {
    override fun set(config: AircraftFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData
    ) { helper.updateFilterDataBy({ filterData.equipment }, config) }

    /**
     * The selection is built with the search's currency code.
     */
    override fun get(searchData: FlightSearchState, filterData: FlightFilterData
    ): AircraftFlightFilterConfig = AircraftFlightFilterConfig(helper.buildSelection( { filterData.equipment },
                searchData.currencyCode
            )
        )
}

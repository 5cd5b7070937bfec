/*
 * Converts between the flight filter data and a stops filter config. It builds the overall and
 * per-leg stop selections through RangedStopsSelectionMapper and sends updates back through it.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.StopsFlightFilterConfig

class StopsFilterMapper(
    private val helper: RangedStopsSelectionMapper) : FilterConfigHandler<StopsFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): StopsFlightFilterConfig {
        val request = searchData.request

        // Without a request, there is no trip type to read, so a config with empty selections and
        // both flags false is returned.
        return if (request == null) {
            emptyConfig()
        } else {
            // The last argument is true for every trip type except ONEWAY. The per-leg flag is
            // copied from the filter data, so the last choice the user made is kept.
            StopsFlightFilterConfig(
                helper.buildRangedStopsSelection(searchData, filterData),
                helper.buildRangedStopsByLegSelection(searchData, filterData),
                filterData.isLastStopsSelectionByLeg,
                request.tripType != StreamingFlightSearchRequest.TripType.ONEWAY
            )
        }
    }

    /**
     * The config is written back through the helper alone; the search state is not read.
     */
    override fun set(config: StopsFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        helper.updateSelections(config, filterData)
    }

    private fun emptyConfig() = StopsFlightFilterConfig(
        emptyList(),
        emptyList(),
        false,
        false
    )
}

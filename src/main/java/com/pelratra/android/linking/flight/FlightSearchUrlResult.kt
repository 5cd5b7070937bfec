/*
 * Models the results of reading a flight search URL as one data-free case plus three data cases: a
 * streaming search request with an optional result id and start flag, explore map parameters, or
 * optional origin and destination airports.
 */
package com.pelratra.android.linking.flight

import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

sealed interface FlightSearchUrlResult {
    object Empty : FlightSearchUrlResult

    data class Request(
        val request: StreamingFlightSearchRequest,
        val resultId: String?,
        val startSearch: Boolean,
    ) : FlightSearchUrlResult

    data class ExploreMap(
        val params: ExploreRequest,
    ) : FlightSearchUrlResult

    data class PrepareForm(
        val origin: FlightSearchAirportParams?,
        val destination: FlightSearchAirportParams?,
    ) : FlightSearchUrlResult
}

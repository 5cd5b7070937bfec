/*
 * Bundles a search request, its merged result, both ids and an origin source; distinct from the
 * API request type of the same name.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

data class FlightDetailsRequest(
    val searchRequest: StreamingFlightSearchRequest,
    val result: MergedFlightSearchResult,
    val searchId: String,
    val resultId: String,
    val originSource: String
)

/*
 * Declares a suspending fetch of one flight's details, keyed by the original search request, its
 * search id and the result id.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse

interface FlightDetailsService {

    suspend fun fetchFlightDetails(
            request: StreamingFlightSearchRequest,
            searchId: String,
            resultId: String
    ): FlightDetailsResponse
}

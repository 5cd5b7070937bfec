/*
 * Adapts the generic incremental polling contract to flight searches. For each follow-up poll, it
 * discards the previous request and uses the search parameters carried in the last response. When
 * a new search starts, it clears the result mapper's cache.
 */
package com.pelratra.android.search.flight.data

import com.pelratra.android.search.data.network.IncrementalPollHandler
import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import flight.search.mapping.FlightResultMapper

class FlightSearchIncrementalHandler(
    private val resultMapper: FlightResultMapper
) : IncrementalPollHandler<FlightSearchParameters, GenericFlightPollResponse> {

    override fun updateRequestForNewPolling(request: FlightSearchParameters, response: GenericFlightPollResponse): FlightSearchParameters {
        return response.searchExtras.searchParameters
    }

    override fun newSearchStarted() {
        resultMapper.clearCache()
    }
}

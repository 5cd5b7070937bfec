/*
 * Performs a single flight search poll. The request mapper turns FlightSearchParameters into the
 * service's poll request, and FlightPollService sends it. The result mapper then converts the raw
 * response into a GenericFlightPollResponse, with the original parameters passed in as well.
 */
package com.pelratra.android.search.flight.data

import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import flight.search.mapping.FlightPollService
import flight.search.mapping.FlightResultMapper
import flight.search.mapping.SearchRequestMapper

class IrisFlightSearchDataSource(
    private val searchApi: FlightPollService,
    private val resultMapper: FlightResultMapper,
    private val requestMapper: SearchRequestMapper
) : SearchPoller<FlightSearchParameters, GenericFlightPollResponse> {

    override suspend fun poll(request: FlightSearchParameters): GenericFlightPollResponse {
        val pollRequest = requestMapper.mapToSearchRequest(request)
        val response = searchApi.poll(pollRequest)

        return resultMapper.mapToResult(response, request)
    }
}

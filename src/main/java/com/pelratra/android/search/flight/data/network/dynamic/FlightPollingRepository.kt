/*
 * Builds a flight search polling stream by passing a shared polling client an adapter over the
 * flight API and a handler for follow-up requests. The handler builds each next request from the
 * previous response by copying the response's search id into the request's search params, so later
 * polls name the same search. This class keeps no state of its own between calls.
 */
package com.pelratra.android.search.flight.data.network.dynamic

import com.pelratra.android.search.data.network.IncrementalPollHandler
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.data.network.SearchPollingClient
import flight.dynamic.models.DynamicFlightPollRequest
import flight.dynamic.models.DynamicFlightPollResponse
import search.poll.ProductType
import search.poll.SearchPollResponse
import kotlinx.coroutines.flow.Flow

class FlightPollingRepository(
    private val searchApi: FlightSearchApi,
    private val pollingClient: SearchPollingClient
) {

    /**
     * A thin adapter that forwards each request straight to the API, with no retry or mapping
     * here.
     */
    private class ApiPollingSource(private val api: FlightSearchApi) :
        SearchPoller<DynamicFlightPollRequest, DynamicFlightPollResponse> {

        override suspend fun poll(request: DynamicFlightPollRequest): DynamicFlightPollResponse =
            api.poll(request)
    }

    private class PollUpdateCallback :
        IncrementalPollHandler<DynamicFlightPollRequest, DynamicFlightPollResponse> {
        override fun newSearchStarted() {
        }

        // Carries the search id returned by the server into the next poll request.
        override fun updateRequestForNewPolling(
            request: DynamicFlightPollRequest,
            response: DynamicFlightPollResponse
        ): DynamicFlightPollRequest {
            // `copy` leaves the incoming request untouched and changes only `searchId`; all other
            // search params carry over as they are.
            val newSearchParams = request.userSearchParams.copy(searchId = response.searchId)
            return request.copy(userSearchParams = newSearchParams)
        }
    }

    /**
     * Each call creates a fresh adapter and handler, so nothing is shared between separate
     * streams. The client's flow is returned as is.
     */
    fun poll(request: DynamicFlightPollRequest): Flow<SearchPollResponse<DynamicFlightPollRequest, DynamicFlightPollResponse>> {
        return pollingClient.pollSearch(
            ApiPollingSource(searchApi),
            PollUpdateCallback(),
            ProductType.Flight,
            request
        )
    }
}

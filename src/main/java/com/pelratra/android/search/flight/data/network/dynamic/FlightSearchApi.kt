/*
 * Retrofit declarations for two POST endpoints that both take the same flight poll request as the
 * body. One returns a count of available results and the other returns poll results, and each
 * sends the same fixed header.
 */
package com.pelratra.android.search.flight.data.network.dynamic

import flight.dynamic.models.DynamicFlightAvailableResultsCountResponse
import flight.dynamic.models.DynamicFlightPollRequest
import flight.dynamic.models.DynamicFlightPollResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FlightSearchApi {

    @POST("/i/api/search/dynamic/flights/availableResultsCount")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun availableResults(
        @Body request: DynamicFlightPollRequest,
    ): DynamicFlightAvailableResultsCountResponse

    /**
     * `FlightPollingRepository`'s adapter calls this endpoint.
     */
    @POST("/i/api/search/dynamic/flights/poll")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun poll(
        @Body request: DynamicFlightPollRequest,
    ): DynamicFlightPollResponse

}

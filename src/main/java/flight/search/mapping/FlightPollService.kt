/*
 * Declares the Retrofit call that POSTs a flight poll request, asks for numeric prices through the
 * query, and suspends until the response body is decoded.
 */
package flight.search.mapping

import iris.flight.poll.IrisFlightPollRequest as FlightPollRequest
import iris.flight.poll.IrisFlightPollResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Service to poll for flight search results with jsonFeatures=NumericPrices parameter
 */
interface FlightPollService {

    @Headers("x-kayak-session-error-check: iris")
        @POST("i/api/search/v1/flights/poll?jsonFeatures=NumericPrices")
    suspend fun poll(@Body request: FlightPollRequest): IrisFlightPollResponse
}

/*
 * Retrofit endpoint that fetches flight detail data, emitted once through an RxJava Single.
 */
package search.flights.details

import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface FlightDetailsApi {

    /**
     * The logo flag is fixed in the URL; every other query parameter comes from the map.
     */
    @GET("/api/search/V8/flight/detail?showlogos=true")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternSearch)")
    fun fetchFlightDetails(@QueryMap params: Map<String, String>): Single<FlightDetailsResponse>
}

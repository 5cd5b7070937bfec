/*
 * Retrofit GET endpoint that passes a flight-routes URL as a query parameter, sends a fixed
 * header, and emits the converted result once as a String Single.
 */
package flights

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface FlightRoutesApi {
    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/seo/linksConvert/v1/flightRoutesToFlightSearch")
    fun resolveFlightRoutesUrl(@Query("flightRoutesUrl") flightRoutesUrl: String): Single<String>
}

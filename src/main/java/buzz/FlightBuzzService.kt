/*
 * Retrofit service for the flight buzz calendar endpoint.
 */
package buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FlightBuzzService {

    /**
     * Both airport codes fill URL path segments, and oneWay is sent as a query parameter.
     */
    @GET("/api/search/buzzCalendar/flights/{origin}/{destination}")
    fun getFlightsBuzzData(
        @Path("origin") originAirportCode: String,
        @Path("destination") destinationAirportCode: String,
        @Query("oneWay") oneWay: Boolean
    ): Single<BuzzResponse>
}

/*
 * Retrofit service that fetches hotel buzz calendar data, with the city id placed in the URL path.
 */
package buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface HotelBuzzService {

    @GET("/api/search/buzzCalendar/hotels/{cityID}")
    fun getHotelsBuzzData(
        @Path("cityID") cityId: String
    ): Single<BuzzResponse>
}

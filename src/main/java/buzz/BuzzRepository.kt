/*
 * Contract that returns buzz calendar data as a Single, for either a flight route with a one-way
 * flag or a hotel city.
 */
package buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single

internal interface BuzzRepository {

    fun fetchFlightBuzz(originAirportCode: String, destinationAirportCode: String, oneWay: Boolean): Single<BuzzResponse>

    fun fetchHotelBuzz(cityId: String): Single<BuzzResponse>
}

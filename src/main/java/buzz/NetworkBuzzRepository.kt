/*
 * Network-backed BuzzRepository that forwards each request to the matching Retrofit service
 * obtained from ServiceLocator.
 */
package buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import locator.ServiceLocator

internal class NetworkBuzzRepository : BuzzRepository {

    override fun fetchFlightBuzz(originAirportCode: String, destinationAirportCode: String, oneWay: Boolean): Single<BuzzResponse> {
        // The service is looked up on every call rather than held, and its Single is returned
        // without added scheduling.
        return ServiceLocator.get(FlightBuzzService::class.java).getFlightsBuzzData(originAirportCode, destinationAirportCode, oneWay)
    }

    override fun fetchHotelBuzz(cityId: String): Single<BuzzResponse> {
        return ServiceLocator.get(HotelBuzzService::class.java).getHotelsBuzzData(cityId)
    }
}

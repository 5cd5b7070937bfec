package requests

import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/** The search forms a trip suggests: one of each kind that the trip's events allow. */
interface SearchRequestRepository {
    fun createSearchRequestParams(tripDetails: TripDetails?, eventsDetails: List<EventDetails>): SearchRequestParams

    fun getSearchRequestsFrom(params: SearchRequestParams): Single<SearchFormContexts>
}

/** Each completes empty when the trip's events give no such search. */
interface FlightSearchRequestRepository {
    fun getFlightSearchRequest(params: SearchRequestParams): Maybe<out FlightSearchFormContext>
}

interface StaySearchRequestRepository {
    fun getCyviTixRequest(params: SearchRequestParams): Maybe<out StaysSearchFormContext>
}

interface CarSearchRequestRepository {
    fun getCarSearchRequest(params: SearchRequestParams): Maybe<out CarSearchFormContext>
}

interface GroundTransferSearchRequestRepository {
    fun getSymeTorSearchRequest(params: SearchRequestParams): Maybe<out SymeTorSearchFormContext>
}

/** The suggested forms; null where the trip suggests none of that kind. */
data class SearchFormContexts(
    val flightSearchFormContext: FlightSearchFormContext? = null,
    val carSearchFormContext: CarSearchFormContext? = null,
    val staysSearchFormContext: StaysSearchFormContext? = null,
    val symeTorSearchFormContext: SymeTorSearchFormContext? = null,
)

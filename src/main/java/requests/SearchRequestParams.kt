package requests

import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.trips.models.details.events.EventDetails
import search.results2.PageSource
import java.time.LocalDate

/**
 * What the cart's search shortcuts are built from: the trip's events, its destination and dates,
 * the traveller's home airport (flights) and the guests (stays).
 */
data class SearchRequestParams(
    val eventsDetail: List<EventDetails>,
    val destination: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val pageType: PageSource,
    val flightParams: HomeAirportParams,
    val stayParams: HotelsPtcParams,
)

/** Where a flight shortcut departs from, for whom and in which cabin. */
data class HomeAirportParams(
    val homeAirportCode: String,
    val homeAirportName: String?,
    val ptcParams: AbstractPTCParams,
    val cabinClass: CabinType,
)

data class HotelsPtcParams(val ptcParams: HotelsPTCData)

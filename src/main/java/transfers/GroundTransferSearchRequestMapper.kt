package transfers

import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.models.details.events.SymeTorDetails

/**
 * The ground transfer search a saved transfer was found by: from its pickup place to its drop-off
 * place, on its pickup day and time (wall-clock at the place), for one traveller. Opening the
 * saved result itself also names its result id.
 */
object GroundTransferSearchRequestMapper {

    @JvmStatic
    fun toSearchRequest(details: SymeTorDetails, forSearchResultDetail: Boolean): SymeTorSearchRequest {
        val pickupTime = details.startTime
        return SymeTorSearchRequest(
            departure = searchParamsOf(details.pickupPlace),
            destination = searchParamsOf(details.dropoffPlace),
            departureDate = pickupTime.toLocalDate(),
            departureTime = pickupTime.toLocalTime(),
            resultId = if (forSearchResultDetail) details.resultId else null,
        )
    }

    private fun searchParamsOf(place: Place?): SymeTorSearchParams {
        val name = place?.displayName ?: place?.name.orEmpty()
        return SymeTorSearchParams(
            displayName = name,
            searchFormPrimary = name,
            searchFormSecondary = place?.city,
            airportCode = place?.airportCode,
            address = place?.rawAddress,
            timeZoneId = place?.timeZoneIdForArithmetic,
        )
    }
}

/*
 * Converts a stays search request into form data. The location is reduced to an id string plus a
 * type key, child ages are parsed into a list of fixed length, and dates, adult count and room
 * count pass through unchanged. mapRequestToLannenexSearchFormData calls the other two mappers.
 * None of them keeps state, so they can be called in any order.
 */
package stays.lannenex

import com.pelratra.android.search.hotels.model.LannenexSearchFormMapper as ILannenexSearchFormMapper
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType as ResultType
import explore.search.LannenexLocation
import explore.search.LannenexSearchFormData

class LannenexSearchFormMapper : ILannenexSearchFormMapper {

    /**
     * The list length always equals childCount, and a negative count gives an empty list. Each
     * slot holds the integer parsed at that index, or null when the source list is null, too short
     * or not numeric. For example, count 3 with ages ["5","x"] gives [5, null, null].
     */
    override fun mapChildAgesToLannenexChildAges(childCount: Int, childAges: List<String?>?) =
        MutableList(childCount.coerceAtLeast(0)) { index ->
            childAges?.getOrNull(index)?.toIntOrNull()
        }

    /**
     * A non-empty pinned id takes priority over the location and is typed as a hotel. Otherwise
     * the result is null when the location is null, its id kind is not handled, or its type has no
     * key.
     */
    override fun mapLocationToLannenexSearchFormLocation(location: StaysSearchRequestLocation?, pinnedResultId: String?) = when {
        // a pinned result always points at a stay
        !pinnedResultId.isNullOrEmpty() -> LannenexLocation(pinnedResultId, ResultType.HOTEL.locationTypeApiKey)
        else -> {
            location?.let {
                // Coordinates are joined as "latitude,longitude", so 48.85 and 2.35 become
                // "48.85,2.35".
                val resultId = when (val locationIDValue = it.locationID) {
                    is StaysSearchRequestLocationIDAirport -> locationIDValue.airportCode
                    is StaysSearchRequestLocationIDLatLon -> locationIDValue.coordinates.let { coordinates -> "${coordinates.latitude},${coordinates.longitude}" }
                    is StaysSearchRequestLocationIDSimple -> locationIDValue.id
                    else -> null
                }
                // No location is built without a resolved id, even when the type is known.
                resultId?.let { resolvedResultId ->
                    when (location.locationType) {
                        LocationType.ADDRESS -> ResultType.ADDRESS.locationTypeApiKey
                        LocationType.AIRPORT -> ResultType.AIRPORT.locationTypeApiKey
                        LocationType.CITY -> ResultType.CITY.locationTypeApiKey
                        // Coordinates and place ids use literal keys rather than ResultType keys.
                        LocationType.COORDINATES -> "point"
                        LocationType.COUNTRY -> ResultType.COUNTRY.locationTypeApiKey
                        LocationType.FREE_REGION -> ResultType.FREE_REGION.locationTypeApiKey
                        LocationType.LANDMARK -> ResultType.LANDMARK.locationTypeApiKey
                        LocationType.NEIGHBORHOOD -> ResultType.NEIGHBORHOOD.locationTypeApiKey
                        LocationType.PLACE_ID -> "place"
                        LocationType.REGION -> ResultType.REGION.locationTypeApiKey
                        // STAY maps to the same hotel key that the pinned-result branch uses.
                        LocationType.STAY -> ResultType.HOTEL.locationTypeApiKey
                        LocationType.SUB_REGION -> ResultType.SUB_REGION.locationTypeApiKey
                        else -> null
                    }?.let { locationTypeApiKey ->
                        LannenexLocation(resolvedResultId, locationTypeApiKey)
                    }
                }
            }
        }
    }

    /**
     * Arguments are positional, so their order must match the LannenexSearchFormData constructor.
     */
    override fun mapRequestToLannenexSearchFormData(request: StaysSearchRequest) = LannenexSearchFormData(
        mapLocationToLannenexSearchFormLocation(request.location, request.pinnedResultId),
        request.dates.checkIn,
        request.dates.checkOut,
        request.ptc.adultCount,
        mapChildAgesToLannenexChildAges(request.ptc.childCount, request.ptc.childAges),
        request.ptc.roomCount,
    )
}

/*
 * Turns HotelSearchParameters into a stays search request. toSearchRequest builds the location
 * through toHotelSearchLocationParams, which uses toStaysSearchRequestLocationType to map the
 * location type. It then wraps dates, room and guest counts, and the location in a
 * UIStaysSearchRequest. Without a search location it returns null. Check-in, check-out, room count
 * and adult count must be non-null, because !! throws otherwise.
 */
package search.requestmapper

import app.syrivia.HotelSearchParameters
import app.search.location.SearchLocation2
import app.search.location.SearchLocation2.LocationType
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.LocationType as StaysSearchRequestLocationType

private fun toHotelSearchLocationParams(
    searchLocation: SearchLocation2,
    displayName: String?,
    cityIdForBuzz: String?,
): StaysSearchRequestLocation {
    // The display name is preferred, and the raw query is used only when no display name is given.
    val locationQuery = displayName ?: searchLocation.locationQuery.orEmpty()
    // Address searches keep the raw query instead of the display name
    var searchQuery = locationQuery
    if (searchLocation.locationType == LocationType.ADDRESS) {
        // For example, display name "Main Street" with query "12 Main St" sends "12 Main St" as
        // searchQuery, while the first two fields keep "Main Street".
        searchQuery = searchLocation.locationQuery ?: locationQuery
    }
    val locationIdType = searchLocation.locationType.toStaysSearchRequestLocationType()
    val locationId: StaysSearchRequestLocationID = when (searchLocation.locationType) {
        // AIRPORT needs a non-null query and POINT needs a non-null point, because !! throws on
        // null. Every other type wraps the query in a simple ID.
        LocationType.AIRPORT -> StaysSearchRequestLocationIDAirport(searchLocation.locationQuery!!)
        LocationType.POINT -> StaysSearchRequestLocationIDLatLon(LatLng(searchLocation.point!!.lat, searchLocation.point!!.lng))
        else -> StaysSearchRequestLocationIDSimple(searchLocation.locationQuery.orEmpty())
    }
    // The same locationQuery fills the first two constructor slots; only the third differs, and
    // only for addresses.
    return StaysSearchRequestLocation(
        locationQuery,
        locationQuery,
        searchQuery,
        locationType = locationIdType,
        locationID = locationId,
        cityIdForBuzz = cityIdForBuzz,
    )
}

internal fun HotelSearchParameters.toSearchRequest(): StaysSearchRequest? {
    // A null searchLocation returns null before the !! checks below run, so missing dates or
    // counts don't throw in that case.
    val params = searchLocation?.let { toHotelSearchLocationParams(it, searchLocationInfo?.localizedName, searchLocationInfo?.cityId) } ?: return null
    val datesParam = HotelsDatesData(checkInDate!!, checkOutDate!!)
    // Children count and ages are optional and default to 0 and an empty list.
    val ptcParam = HotelsPTCData(roomCount!!, adultCount!!, childrenCount ?: 0, childAges ?: emptyList())
    return UIStaysSearchRequest(
        datesParam,
        params,
        ptcParam,
        // Only hotel locations carry their query on to the request
        pinnedResultId = this.searchLocation?.takeIf { it.locationType == LocationType.HOTEL }?.locationQuery,
    )
}

/**
 * Null and any type not listed map to CITY. POINT becomes COORDINATES and HOTEL becomes STAY; the
 * rest keep their names.
 */
internal fun LocationType?.toStaysSearchRequestLocationType(): StaysSearchRequestLocationType = when (this) {
    LocationType.AIRPORT -> StaysSearchRequestLocationType.AIRPORT
    LocationType.POINT -> StaysSearchRequestLocationType.COORDINATES
    LocationType.ADDRESS -> StaysSearchRequestLocationType.ADDRESS
    LocationType.NEIGHBORHOOD -> StaysSearchRequestLocationType.NEIGHBORHOOD
    LocationType.LANDMARK -> StaysSearchRequestLocationType.LANDMARK
    LocationType.REGION -> StaysSearchRequestLocationType.REGION
    LocationType.FREE_REGION -> StaysSearchRequestLocationType.FREE_REGION
    LocationType.SUB_REGION -> StaysSearchRequestLocationType.SUB_REGION
    LocationType.COUNTRY -> StaysSearchRequestLocationType.COUNTRY
    LocationType.HOTEL -> StaysSearchRequestLocationType.STAY
    else -> StaysSearchRequestLocationType.CITY
}

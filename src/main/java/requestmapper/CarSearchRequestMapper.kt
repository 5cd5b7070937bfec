package requestmapper

import app.search.location.SearchLocation2
import app.search.location.SearchLocation2.LocationType
import app.syrivia.CarSearchParameters
import app.syrivia.SearchLocationInfo
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import search.results2.PageSource
import java.time.LocalTime

/**
 * The reverse of SearchLocation2(CarSearchLocationParams): an airport query is the airport code, an
 * address query the address, a point the target location and any other query the city id. The
 * localized name is shown when given, else the query.
 */
private fun toCarLocationParams(searchLocation: SearchLocation2, info: SearchLocationInfo?): CarSearchLocationParams {
    val displayName = info?.localizedName ?: searchLocation.point?.name ?: searchLocation.locationQuery.orEmpty()
    return CarSearchLocationParams.Builder()
        .setDisplayName(displayName)
        .setSearchFormPrimary(displayName)
        .setCityName(info?.localizedCityName)
        .setCityId(info?.cityId)
        .apply {
            when (searchLocation.locationType) {
                LocationType.AIRPORT -> setAirportCode(searchLocation.locationQuery)
                LocationType.ADDRESS -> setAddress(searchLocation.locationQuery)
                LocationType.POINT -> setTargetLocation(LatLng(searchLocation.point!!.lat, searchLocation.point!!.lng))
                else -> setCityId(searchLocation.locationQuery ?: info?.cityId)
            }
        }
        .build()
}

/**
 * The pick-up location and start date are required and throw when missing. Without a drop-off
 * location the car goes back where it was picked up. Times are whole hours; a missing one is noon,
 * as in a new request. Every request built here is tagged FRONT_DOOR.
 */
internal fun CarSearchParameters.toSearchRequest(): StreamingCarSearchRequest {
    val pickupLocation = toCarLocationParams(originLocation!!, pickUpLocationInfo)
    val dropoffLocation = destinationLocation?.let { toCarLocationParams(it, dropOffLocationInfo) } ?: pickupLocation
    return StreamingCarSearchRequest(
        pickupLocation,
        startDate!!,
        LocalTime.of(startTime ?: 12, 0),
        dropoffLocation,
        endDate!!,
        LocalTime.of(endTime ?: 12, 0),
        driverAge,
        PageSource.FRONT_DOOR,
    )
}

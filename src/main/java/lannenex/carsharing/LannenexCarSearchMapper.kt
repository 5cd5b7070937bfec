/*
 * Turns a streaming car search request into Lannenex form data. Each location becomes a Lannenex
 * location keyed by city, airport or address, and each date is joined with its time.
 */
package lannenex.carsharing

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.car.CarLannenexMapper
import explore.search.LannenexCarSearchFormData
import explore.search.LannenexLocation

class LannenexCarSearchMapper : CarLannenexMapper {
    /**
     * Checks city id, then airport code, then address, so params with several set use the first.
     * Params with none set throw IllegalArgumentException.
     */
    override fun createLannenexLocation(params: CarSearchLocationParams) = when {
        params.cityId != null -> LannenexLocation(
            params.cityId!!, SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey
        )
        params.airportCode != null -> LannenexLocation(
            params.airportCode!!, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey
        )
        params.address != null -> LannenexLocation(
            params.address!!, SmartyResultDeserializer.LocationType.ADDRESS.locationTypeApiKey
        )
        else -> throw IllegalArgumentException()
    }

    override fun mapToLannenexCarSearchFormData(
        request: StreamingCarSearchRequest,
        isSameDropOff: Boolean
    ) = LannenexCarSearchFormData(
        pickup = createLannenexLocation(request.pickupLocation),
        dropOff = request.dropoffLocation.takeIf { !isSameDropOff }?.run {
            // Drop-off stays null whenever isSameDropOff is true; otherwise it is mapped the same
            // way as pickup.
            createLannenexLocation(this)
        },
        pickupDate = request.pickupDate.atTime(request.pickupTime),
        dropOffDate = request.dropoffDate.atTime(request.dropoffTime)
    )
}

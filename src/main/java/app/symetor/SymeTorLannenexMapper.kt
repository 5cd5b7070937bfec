/*
 * Turns a SymeTorSearchRequest into LannenexSymeTorFormData by resolving its departure and
 * destination params into LannenexLocation values. Both sides use the same priority: airport code,
 * then office id, then address, then hotel id. The first field that is neither null nor empty
 * supplies the location id and the api key of the matching LocationType. If all four fields are
 * null or empty, IllegalArgumentException is thrown, and it propagates out of the form-data
 * mapping. Date, time and traveler count are passed through as they are.
 */
package app.symetor

import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType
import explore.search.LannenexSymeTorFormData
import explore.search.LannenexLocation
import raldalix.lannenex.SymeTorLannenexMapper

class SymeTorLannenexMapperImpl : SymeTorLannenexMapper {
    override fun createLannenexDestinationLocation(destination: SymeTorSearchParams): LannenexLocation {
        return when {
            // Earlier fields win even when later ones are set. For example, airportCode null,
            // officeId empty and address set selects the address with the ADDRESS key, and hotelId
            // is never read.
            !destination.airportCode.isNullOrEmpty() ->
                LannenexLocation(destination.airportCode!!, LocationType.AIRPORT.locationTypeApiKey)
            !destination.officeId.isNullOrEmpty() ->
                LannenexLocation(destination.officeId!!, LocationType.OFFICE.locationTypeApiKey)
            !destination.address.isNullOrEmpty() ->
                LannenexLocation(destination.address!!, LocationType.ADDRESS.locationTypeApiKey)
            !destination.hotelId.isNullOrEmpty() ->
                LannenexLocation(destination.hotelId!!, LocationType.HOTEL.locationTypeApiKey)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Mapping of supported location types
     */
    override fun createLannenexOriginLocation(departure: SymeTorSearchParams): LannenexLocation {
        // This follows the same priority order and the same failure case as the destination
        // mapping, applied to the departure params.
        return when {
            !departure.airportCode.isNullOrEmpty() ->
                LannenexLocation(departure.airportCode!!, LocationType.AIRPORT.locationTypeApiKey)
            !departure.officeId.isNullOrEmpty() ->
                LannenexLocation(departure.officeId!!, LocationType.OFFICE.locationTypeApiKey)
            !departure.address.isNullOrEmpty() ->
                LannenexLocation(departure.address!!, LocationType.ADDRESS.locationTypeApiKey)
            !departure.hotelId.isNullOrEmpty() ->
                LannenexLocation(departure.hotelId!!, LocationType.HOTEL.locationTypeApiKey)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Origin is resolved before destination, so when both params are unusable the exception comes
     * from the departure side.
     */
    override fun mapToLannenexSymeTorSearchFormData(request: SymeTorSearchRequest): LannenexSymeTorFormData {
        return LannenexSymeTorFormData(
            fromLocation = createLannenexOriginLocation(request.departure),
            toLocation = createLannenexDestinationLocation(request.destination),
            date = request.departureDate,
            time = request.departureTime,
            numPassengers = request.travelers
        )
    }
}

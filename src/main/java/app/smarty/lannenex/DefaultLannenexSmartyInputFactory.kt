/*
 * Converts the search parameters of the package, car, flight and stay flows into a
 * LannenexSmartyInputData pair of location identifier and location type key. Each method picks
 * which identifier to send and labels it with the API key of the matching
 * SmartyResultDeserializer.LocationType, so the type string describes the identifier beside it.
 * The class holds no state and its methods don't call each other, so they can be called in any
 * order. A null result means there is nothing to send: either the input was null, or its kind has
 * no mapping here.
 */
package app.smarty.lannenex

import app.packagesearch.PackageDestinationType
import com.pelratra.android.search.hotels.model.LocationType as StaysSearchRequestLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

class DefaultLannenexSmartyInputFactory : SmartyInputConversion {

    /**
     * Package origins are always labelled as airports, so the origin's airportCode is passed
     * through with the AIRPORT key.
     */
    override fun createLannenexPackageSmartyInputData(params: PackageSearchOriginParams?): LannenexSmartyInputData? {
        if (params == null) {
            return null
        }
        return LannenexSmartyInputData(params.airportCode, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey)
    }

    override fun createLannenexPackageSmartyInputData(params: PackageSearchDestinationParams?): LannenexSmartyInputData? {
        if (params == null) {
            return null
        }
        // Each destination kind maps to the location type of the same name, except STAY, which
        // uses the HOTEL key; every mapped case sends the locationID unchanged.
        return when (params.locationType) {
            PackageDestinationType.AIRPORT -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey)
            PackageDestinationType.STAY -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.HOTEL.locationTypeApiKey)
            PackageDestinationType.CITY -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey)
            PackageDestinationType.LANDMARK -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.LANDMARK.locationTypeApiKey)
            PackageDestinationType.REGION -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.REGION.locationTypeApiKey)
            PackageDestinationType.FREE_REGION -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.FREE_REGION.locationTypeApiKey)
            PackageDestinationType.NEIGHBORHOOD -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.NEIGHBORHOOD.locationTypeApiKey)
            PackageDestinationType.COUNTRY -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.COUNTRY.locationTypeApiKey)
            // Continent and descriptive destinations produce no input. This when is a returned
            // expression with no else branch, so any new destination type must be handled here
            // before the code compiles.
            PackageDestinationType.CONTINENT, PackageDestinationType.DESCRIPTIVE -> null
            PackageDestinationType.OFFICE -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.OFFICE.locationTypeApiKey)
            PackageDestinationType.ADDRESS -> LannenexSmartyInputData(params.locationID, SmartyResultDeserializer.LocationType.ADDRESS.locationTypeApiKey)
        }
    }

    /**
     * Prefers the city over the airport. With both cityId and airportCode set, the result carries
     * the cityId and the CITY key; with neither set, or with null params, the result is null. Only
     * null is checked, so an empty cityId still wins over an airportCode.
     */
    override fun createLannenexCarSmartyInputData(params: CarSearchLocationParams?): LannenexSmartyInputData? {
        return params?.cityId?.let {
            LannenexSmartyInputData(it, SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey)
        } ?: params?.airportCode?.let {
            LannenexSmartyInputData(it, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey)
        }
    }

    /**
     * Uses the same fallback chain as the car method with two more steps, tried in the order city,
     * airport, region, free region. The first non-null identifier decides the type, so params with
     * only regionId and freeRegionId set yield the REGION key.
     */
    override fun createLannenexFlightSmartyInputData(params: FlightSearchAirportParams?): LannenexSmartyInputData? {
        return params?.cityId?.let {
            LannenexSmartyInputData(it, SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey)
        } ?: params?.airportCode?.let {
            LannenexSmartyInputData(it, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey)
        } ?: params?.regionId?.let {
            LannenexSmartyInputData(it, SmartyResultDeserializer.LocationType.REGION.locationTypeApiKey)
        } ?: params?.freeRegionId?.let {
            LannenexSmartyInputData(it, SmartyResultDeserializer.LocationType.FREE_REGION.locationTypeApiKey)
        }
    }

    /**
     * A pinned result identifier takes precedence over the location. Any non-empty pinnedResultId
     * is sent with the HOTEL key even when a location is also given; location is read only when
     * the pinned identifier is null or empty.
     */
    override fun createLannenexStaySmartyInputData(location: StaysSearchRequestLocation?, pinnedResultId: String?): LannenexSmartyInputData? {

        return when {
            pinnedResultId.isNullOrEmpty().not() -> LannenexSmartyInputData(pinnedResultId, SmartyResultDeserializer.LocationType.HOTEL.locationTypeApiKey)
            else -> {
                // With no pinned identifier, a null location leaves nothing to send.
                location ?: return null
                when (location.locationType) {
                    // Each cast assumes the location's ID subtype matches its type. Airports carry
                    // a StaysSearchRequestLocationIDAirport, and every other mapped type carries a
                    // StaysSearchRequestLocationIDSimple. A mismatched pair throws
                    // ClassCastException here rather than returning null.
                    StaysSearchRequestLocationType.CITY -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.CITY.locationTypeApiKey)
                    StaysSearchRequestLocationType.AIRPORT -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDAirport).airportCode, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey)
                    StaysSearchRequestLocationType.STAY -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.HOTEL.locationTypeApiKey)
                    StaysSearchRequestLocationType.COUNTRY -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.COUNTRY.locationTypeApiKey)
                    StaysSearchRequestLocationType.LANDMARK -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.LANDMARK.locationTypeApiKey)
                    StaysSearchRequestLocationType.REGION -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.REGION.locationTypeApiKey)
                    StaysSearchRequestLocationType.NEIGHBORHOOD -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.NEIGHBORHOOD.locationTypeApiKey)
                    StaysSearchRequestLocationType.FREE_REGION -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.FREE_REGION.locationTypeApiKey)
                    StaysSearchRequestLocationType.SUB_REGION -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.SUB_REGION.locationTypeApiKey)
                    StaysSearchRequestLocationType.ADDRESS -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, SmartyResultDeserializer.LocationType.ADDRESS.locationTypeApiKey)
                    // This is the only branch whose type string is a literal rather than a
                    // SmartyResultDeserializer key.
                    StaysSearchRequestLocationType.PLACE_ID -> LannenexSmartyInputData((location.locationID as StaysSearchRequestLocationIDSimple).id, "place")
                    else -> null
                }
            }
        }
    }
}

/*
 * Converts a location picked in one of four places (an autocomplete result, a stays request
 * location, car location params or flight airport params) into one PackageSearchDestinationParams.
 * Each mapper first picks a PackageDestinationType and an ID string from the source, then copies
 * the display, city and time-zone fields across. If no type can be picked, the mapper returns
 * null. withType is used only by the flight mapper, to skip codes that are null or empty.
 */
package app.packagesearch

import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.smarty.model.CityLocation
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams

// SMARTY MAPPERS

fun SmartyResultBase.mapToPackagesSearchDestination(): PackageSearchDestinationParams? {
    // The type comes from the result's runtime subclass, and the first matching branch wins. Any
    // subclass not listed here makes the whole mapping return null.
    val (type, typeCode) =
        when (this) {
            is SmartyResultAddress -> PackageDestinationType.ADDRESS to displayName
            is SmartyResultAirport -> PackageDestinationType.AIRPORT to airportCode
            is SmartyResultCity -> PackageDestinationType.CITY to cityId
            is SmartyResultCountry -> PackageDestinationType.COUNTRY to countryId
            is SmartyResultFreeRegion -> PackageDestinationType.FREE_REGION to freeRegionId
            is SmartyResultHotel -> PackageDestinationType.STAY to hotelId
            is SmartyResultLandmark -> PackageDestinationType.LANDMARK to landmarkId
            is SmartyResultNeighborhood -> PackageDestinationType.NEIGHBORHOOD to neighborhoodId
            is SmartyResultOffice -> PackageDestinationType.OFFICE to officeId
            is SmartyResultRegion -> PackageDestinationType.REGION to regionId
            else -> return null
        }

    // City fields are filled only when the result also implements CityLocation; for every other
    // result they stay null.
    val cityId = (this as? CityLocation)?.cityId
    val cityName = (this as? CityLocation)?.localizedCityName
    // The airport's airportApiCode is stored apart from airportCode, which becomes the location ID
    // in the AIRPORT branch above.
    val airportCode = (this as? SmartyResultAirport)?.airportApiCode
    // A null display name, primary line or ID becomes an empty string here; the other nullable
    // fields pass through as they are.
    return PackageSearchDestinationParams(
        displayName = localizedDisplayName.orEmpty(),
        shortDisplayName = shortDisplayName,
        searchFormPrimary = searchFormPrimary.orEmpty(),
        searchFormSecondary = searchFormSecondary,
        cityId = cityId,
        cityName = cityName,
        timeZoneId = timeZoneId,
        airportApiCode = airportCode,
        locationID = typeCode.orEmpty(),
        locationType = type,
    )
}

// STAYS MAPPERS

fun StaysSearchRequestLocation.mapToPackagesSearchDestination(): PackageSearchDestinationParams? {
    val (type, typeCode) =
        when (locationType) {
            // Each cast needs locationID's concrete class to match locationType. An AIRPORT needs
            // the airport variant and every other listed type needs the simple one; otherwise a
            // ClassCastException is thrown.
            LocationType.CITY -> PackageDestinationType.CITY to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.AIRPORT -> PackageDestinationType.AIRPORT to (locationID as StaysSearchRequestLocationIDAirport).airportCode
            LocationType.LANDMARK -> PackageDestinationType.LANDMARK to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.NEIGHBORHOOD -> PackageDestinationType.NEIGHBORHOOD to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.REGION -> PackageDestinationType.REGION to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.FREE_REGION -> PackageDestinationType.FREE_REGION to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.COUNTRY -> PackageDestinationType.COUNTRY to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.ADDRESS -> PackageDestinationType.ADDRESS to (locationID as StaysSearchRequestLocationIDSimple).id
            LocationType.STAY -> PackageDestinationType.STAY to (locationID as StaysSearchRequestLocationIDSimple).id
            // These location types have no PackageDestinationType, so the mapping gives null for
            // them.
            LocationType.PLACE_ID,
            LocationType.GOOGLE_PLACE,
            LocationType.SUB_REGION,
            LocationType.COORDINATES -> return null
        }

    // This is set only when locationID is the airport variant, whatever locationType says.
    val airportCode = (locationID as? StaysSearchRequestLocationIDAirport)?.airportApiCode
    // The city ID is taken from cityIdForBuzz.
    return PackageSearchDestinationParams(
        displayName = displayName,
        shortDisplayName = shortDisplayName,
        searchFormPrimary = searchFormPrimary,
        searchFormSecondary = searchFormSecondary,
        cityId = cityIdForBuzz,
        cityName = cityName,
        timeZoneId = timeZoneId,
        airportApiCode = airportCode,
        locationID = typeCode,
        locationType = type
    )
}

// CARS MAPPERS

fun CarSearchLocationParams.mapToPackagesSearchDestination(): PackageSearchDestinationParams? {
    // Priority is airport, then city, then address, and null or empty values are skipped. For
    // example, with a non-empty airportCode and a non-empty cityId the result is AIRPORT with the
    // airport code.
    val (type, typeCode) = when {
        !this.airportCode.isNullOrEmpty() -> PackageDestinationType.AIRPORT to this.airportCode
        !this.cityId.isNullOrEmpty() -> PackageDestinationType.CITY to this.cityId
        !this.address.isNullOrEmpty() -> PackageDestinationType.ADDRESS to this.address
        else -> return null
    }

    // cityId is copied only for the CITY type. The when above picks only a branch whose value is
    // non-empty, so typeCode is non-null here.
    return PackageSearchDestinationParams(
        displayName = displayName,
        shortDisplayName = shortDisplayName,
        searchFormPrimary = searchFormPrimary,
        searchFormSecondary = searchFormSecondary,
        cityId = if (type == PackageDestinationType.CITY) typeCode else null,
        cityName = cityName,
        timeZoneId = timeZoneId,
        airportApiCode = airportApiCode,
        locationID = typeCode!!,
        locationType = type
    )
}

// FLIGHTS MAPPERS

fun FlightSearchAirportParams.mapToPackagesSearchDestination(): PackageSearchDestinationParams? {
    // The first non-empty code wins, in the order airport, city, region, free region. For example,
    // airportCode null, cityId "" and regionId "r1" give (REGION, "r1"). If all four are null or
    // empty, the mapping returns null.
    val (type, typeCode) = withType(airportCode, PackageDestinationType.AIRPORT)
        ?: withType(cityId, PackageDestinationType.CITY)
        ?: withType(regionId, PackageDestinationType.REGION)
        ?: withType(freeRegionId, PackageDestinationType.FREE_REGION)
        ?: return null

    return PackageSearchDestinationParams(
        displayName = displayName,
        shortDisplayName = shortDisplayName,
        searchFormPrimary = searchFormPrimary,
        searchFormSecondary = searchFormSecondary,
        cityId = if (type == PackageDestinationType.CITY) typeCode else null,
        cityName = cityName,
        timeZoneId = timeZoneId,
        airportApiCode = airportApiCode,
        locationID = typeCode,
        locationType = type
    )
}

/**
 * Returns the pair, or null when the code is null or empty, so the elvis chain above moves on to
 * the next candidate.
 */
private fun withType(code: String?, type: PackageDestinationType): Pair<PackageDestinationType, String>? {
    if (code.isNullOrEmpty()) {
        return null
    }
    return type to code
}

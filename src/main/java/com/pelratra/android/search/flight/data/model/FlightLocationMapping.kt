/*
 * Converts airport search params into a LocationParameter, and a LocationParameter into a
 * SearchLocation, with the location type picked by which id is set.
 */
package com.pelratra.android.search.flight.data.model

import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import app.search.location.AirportsSearchLocation
import app.search.location.NearbyAirportsSearchLocation
import app.search.location.RegionSearchLocation
import app.search.location.SearchLocation

fun FlightSearchAirportParams.toIrisLocation(): LocationParameter {
    // When several ids are set, free region wins over region, and region wins over airport.
    val type = when {
        freeRegionId != null -> LocationType.FREE_REGION
        regionId != null -> LocationType.REGION
        else -> LocationType.AIRPORT
    }
    // Reads the id that matches the chosen type; if that id is null, the call throws
    // IllegalArgumentException.
    val code = when (type) {
        LocationType.AIRPORT -> airportCode
        LocationType.REGION -> regionId
        LocationType.FREE_REGION -> freeRegionId
    } ?: throw IllegalArgumentException("code is unavailable in params: $this")
    // The nearby flag is kept only for airports, so regions always get false.
    return LocationParameter(
        type = type,
        code = code,
        isNearby = type == LocationType.AIRPORT && isIncludeNearbyAirports
    )
}

fun LocationParameter.toSearchLocation(): SearchLocation = when (type) {
    // A nearby airport gives a nearby location; otherwise the code is wrapped in a one-element
    // airport list.
    LocationType.AIRPORT -> if (isNearby) {
        NearbyAirportsSearchLocation(airportCode = code)
    } else {
        AirportsSearchLocation(airportCodes = listOf(code))
    }
    LocationType.REGION -> RegionSearchLocation.RegionLocation(regionCode = code)
    LocationType.FREE_REGION -> RegionSearchLocation.FreeRegionSearchLocation(regionCode = code)
}

/*
 * Builds a new airport params object whose display, code and city fields come from the given
 * airport details, while the API code and the nearby-airports flag are carried over from the
 * receiver.
 */
package com.pelratra.android.linking

import com.pelratra.android.searchlocation.AirportDetails
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

fun FlightSearchAirportParams.buildWith(airportDetails: AirportDetails): FlightSearchAirportParams {
    return FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(airportDetails.localizedCityName)
        .setSearchFormPrimary(airportDetails.airportCode)
        .setSearchFormSecondary(airportDetails.localizedCityOnly)
        .setAirportCode(airportDetails.airportCode)
        .setAirportApiCode(airportApiCode)
        .setCityId(airportDetails.cityId)
        .setIncludeNearbyAirports(isIncludeNearbyAirports)
        .build()
}

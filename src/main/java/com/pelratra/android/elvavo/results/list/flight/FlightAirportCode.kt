package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults

/**
 * get flight airport code, the code could either be a code from input/autocomplete or short station name
 */
fun FlightSearchAirportParams.getAirportCode(responseAdapter: IrisFlightSearchResults): String? {
    // check airport from station if possible first
    val station = responseAdapter.getAirportByAirportCode(airportCode) ?: return null
    // A station found without a type still yields the input code; only a code with no matching
    // station gives null.
    return when {
        // if it is a valid station
        station.stationType != null -> station.shortStationName ?: airportCode
        // otherwise use user input code
        else -> airportCode
    }
}

package com.pelratra.android.datepicker

import com.pelratra.android.common.calendar.utilities.requireAirportCode
import com.pelratra.android.datepicker.SearchParameters.Flight
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

//
// Functions for inspecting search parameters
//

/**
 * Should allow users to flex their start date for flight searches
 */
internal val SearchParameters.shouldAllowFlexDates: Boolean
    get() = when (this) {
        is Flight -> !isMultiCity
    }

/**
 * Should show price predictions on the Flight calendar for flight searches.
 */
internal val SearchParameters.shouldShowPricePredictions: Boolean
    get() = when (this) {
        is Flight -> (
            // Airports must be set
            origin?.airportCode != null && destination?.airportCode != null &&
                // must not be a multi-city search
                !isMultiCity &&
                // must be economy class
                cabinClass == CabinType.ECONOMY
            )
    }

//
// Functions for getting required data from search parameters
//

/**
 * The required destination airport code
 */
internal fun Flight.requireDestinationAirport(): String = requireDestination().requireAirportCode()

/**
 * The required destination object
 */
internal fun Flight.requireDestination(): FlightSearchAirportParams = requireNotNull(destination) { "Destination must not be null" }

/**
 * The required origin airport code
 */
internal fun Flight.requireOriginAirport(): String = requireOrigin().requireAirportCode()

/**
 * The required origin object
 */
internal fun Flight.requireOrigin(): FlightSearchAirportParams = requireNotNull(origin) { "Origin must not be null" }

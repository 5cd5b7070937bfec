package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

val FlightSearchFormContext?.autoFocusDestination: Boolean
    get() {
        // Only FrontDoor contexts carry the flag; any other context, or null, counts as false.
        val autoFocusDestination = (this as? FlightSearchFormContext.FrontDoor)?.autoFocusDestination ?: false
        // An embedded context always auto-focuses the destination, whatever the flag says.
        return this?.isEmbedded == true || autoFocusDestination
    }

val FlightSearchFormContext?.defaultFlightOrigin: FlightSearchAirportParams?
    get() {
        // Only FrontDoor contexts supply a default origin; any other context, or null, yields
        // null.
        return (this as? FlightSearchFormContext.FrontDoor)?.flightOrigin
    }

package com.pelratra.android.trips.models.flightTracker

import com.pelratra.android.trips.models.details.events.Place

/**
 * Reads the place of a trip flight's departure or arrival as an airport, the way the flight
 * tracker's airport views take it.
 */
class TripsPlaceWrapper(private val place: Place) {

    val airportCode: String?
        get() = place.airportCode

    val airportName: String?
        get() = place.clientLocalizedName

    val cityName: String?
        get() = place.localizedCity

    val latitude: Double?
        get() = place.latitude

    val longitude: Double?
        get() = place.longitude
}

/*
 * Gives the display code for each end of a possibly null segment: the airport code, or the city
 * code when that is null or blank.
 */
package com.pelratra.android.trips.views

import com.pelratra.android.trips.models.details.events.TransitTravelSegment

fun TransitTravelSegment?.getArrivalName(): String? = when {
    this == null -> null
    arrivalAirportCode.isNullOrBlank() -> arrivalCityCode
    else -> arrivalAirportCode
}

fun TransitTravelSegment?.getDepartureName(): String? = when {
    this == null -> null
    departureAirportCode.isNullOrBlank() -> departureCityCode
    else -> departureAirportCode
}

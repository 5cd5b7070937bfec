/*
 * Enumerates pickup and drop-off location identifiers, each split into airport and non-airport
 * variants with a string id.
 */
package com.pelratra.android.search.cars.data.iris

/**
 * Car location IDs
 */
enum class CarLocationId(val id: String) {

    DROP_OFF_NON_AIRPORT_LOCATION_ID("dropOffNonAirportLocation"),
    DROP_OFF_AIRPORT_LOCATION_ID("dropOffInAirportLocation"),
    PICKUP_NON_AIRPORT_LOCATION_ID("pickupNonAirportLocation"),
    PICKUP_AIRPORT_LOCATION_ID("pickupInAirportLocation"),
}

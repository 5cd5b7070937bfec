package com.pelratra.android.maps.api.model

/**
 * The ways of travel the stay's travel time is asked for. [apiKey] is the mode the distance matrix
 * takes; a route longer than [maxDistanceMeters] is not offered for the mode.
 */
enum class TravelMode(val apiKey: String, private val maxDistanceMeters: Long) {
    DRIVING("driving", 100_000),
    WALKING("walking", 3_000);

    /** Whether a route of [distance] is one to show for this mode; no distance never fits. */
    fun distanceFitsLimits(distance: TextValuePair?): Boolean = distance != null && distance.value <= maxDistanceMeters
}

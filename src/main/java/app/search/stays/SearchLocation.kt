/*
 * Serializable pairing of a location type and query string, with an optional point that defaults
 * to null.
 */
package app.search.stays

import kotlinx.serialization.Serializable

@Serializable
data class SearchLocation(
    val locationType: LocationType,
    val locationQuery: String,
    val point: SearchGeoLocation? = null,
)

/*
 * Serializable named point holding a latitude, a longitude and a name.
 */
package app.search.stays

import kotlinx.serialization.Serializable

@Serializable
data class SearchGeoLocation(
    val lat: Double,
    val lng: Double,
    val name: String,
)

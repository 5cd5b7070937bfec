/*
 * Serializable record of one nearby-airport suggestion for a queried origin and destination; a
 * missing recommendationDistance decodes as null.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightNearbyAirportRecommendation(
    val recommendationCode: String,
    val recommendationName: String,
    val recommendationOrigin: Boolean,
    val queryOriginCode: String,
    val queryDestinationCode: String,
    val recommendationDistance: String? = null
)

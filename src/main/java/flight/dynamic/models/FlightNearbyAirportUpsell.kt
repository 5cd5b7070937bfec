/*
 * Serializable nearby-airport upsell data: alternative airport codes, flags for changing origin or
 * destination, and origin and destination codes, each defaulting to null.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightNearbyAirportUpsell(
    val nearbyAirportCodes: List<String>? = null,
    val changeOrigin: Boolean? = null,
    val changeDestination: Boolean? = null,
    val hasMultipleRecommendations: Boolean? = null,
    val originCode: String? = null,
    val destinationCode: String? = null,
)

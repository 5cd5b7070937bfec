/*
 * Serializable filtered-results recommendation: an optional nearby-airport flag and details, plus
 * lists of filter resets grouped by string key, all null by default.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightFilteredResultsRecommendation(
    val nearbyAirportView: Boolean? = null,
    val filters: Map<String, List<FlightFilterReset>>? = null,
    val nearbyAirportRecommendationInfo: FlightNearbyAirportRecommendation? = null
)

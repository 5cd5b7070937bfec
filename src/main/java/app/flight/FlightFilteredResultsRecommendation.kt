/*
 * All-nullable holder whose filters map keys strings to lists of FlightFilterReset, alongside two
 * nearby-airport fields.
 */
package app.flight

data class FlightFilteredResultsRecommendation(
    val nearbyAirportView: Boolean? = null,
    val filters: Map<String, List<FlightFilterReset>>? = null,
    val nearbyAirportRecommendationInfo: NearbyAirportRecommendation? = null,
)

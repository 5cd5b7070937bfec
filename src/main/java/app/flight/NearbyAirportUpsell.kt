/*
 * Carries optional upsell hints: nearby airport codes, change-origin, change-destination and
 * multiple-recommendation flags, plus origin and destination codes.
 */
package app.flight

/**
 * Every field defaults to null, so NearbyAirportUpsell() builds with all six absent.
 */
data class NearbyAirportUpsell(
    val nearbyAirportCodes: List<String>? = null,
    val changeOrigin: Boolean? = null,
    val changeDestination: Boolean? = null,
    val hasMultipleRecommendations: Boolean? = null,
    val originCode: String? = null,
    val destinationCode: String? = null
) {
    override fun toString(): String {
        return "FlightNearbyAirportUpsell(nearbyAirportCodes=$nearbyAirportCodes, changeOrigin=$changeOrigin, changeDestination=$changeDestination, hasMultipleRecommendations=$hasMultipleRecommendations, originCode=$originCode, destinationCode=$destinationCode)"
    }
}

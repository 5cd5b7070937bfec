/*
 * Pairs a suggested airport's code and name with the queried origin and destination codes, and all
 * six fields, including the optional distance, decide equality.
 */
package app.flight

data class NearbyAirportRecommendation(
    val recommendationCode: String,
    val recommendationName: String,
    val recommendationOrigin: Boolean,
    val queryOriginCode: String,
    val queryDestinationCode: String,
    val recommendationDistance: String? = null
) {
    override fun toString(): String {
        // The string template prints an absent distance as the text null.
        return "FlightNearbyAirportRecommendation(recommendationCode=$recommendationCode, recommendationName=$recommendationName, recommendationOrigin=$recommendationOrigin, queryOriginCode=$queryOriginCode, queryDestinationCode=$queryDestinationCode, recommendationDistance=$recommendationDistance)"
    }
}

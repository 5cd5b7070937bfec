/*
 * Models one flight result entry that, being a FlightItem, can sit in a poll page's results list.
 */
package app.flight

import app.stay.Price2

/**
 * Only resultId and the two prices are required; every other field defaults to null when left
 * unset.
 */
data class FlightNearbyAirportUpsellItem(
    val resultId: String,
    val savingsPrice: Price2,
    val cheapestPrice: Price2,
    val originCode: String? = null,
    val destinationCode: String? = null,
    val nearbyAirportCodes: List<String>? = null,
    val airportDistance: String? = null,
    val hasSavings: Boolean? = null,
    val nonstop: Boolean? = null,
    val changeOrigin: Boolean? = null,
    val changeDestination: Boolean? = null,
    val hasMultipleRecommendations: Boolean? = null
) : FlightItem

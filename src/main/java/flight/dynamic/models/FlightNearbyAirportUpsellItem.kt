/*
 * A serializable data holder for a nearby-airport upsell entry, usable wherever a FlightResultItem
 * is expected.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization the SerialName string serves as the type discriminator. When
 * decoding, resultId and both prices must be present or decoding fails, while every other field
 * may be absent and then defaults to null.
 */
@Serializable
@SerialName("inlineNearByAirportUpsell")
data class FlightNearbyAirportUpsellItem(val resultId: String,
                                  val savingsPrice: Price,
                                  val cheapestPrice: Price,
                                  val originCode: String? = null,
                                  val destinationCode: String? = null,
                                  val nearbyAirportCodes: List<String>? = null,
                                  val airportDistance: String? = null,
                                  val hasSavings: Boolean? = null,
                                  val nonstop: Boolean? = null,
                                  val changeOrigin: Boolean? = null,
                                  val changeDestination: Boolean? = null,
                                  val hasMultipleRecommendations: Boolean? = null) : FlightResultItem

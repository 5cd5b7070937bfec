package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the savings from booking a cheaper cabin class.
 */
@Serializable
@SerialName("cabinClassDownsell")
data class FlightCabinClassDownsellItem(
    val resultId: String,
    val savingsPrice: Price,
    val cheapestPrice: Price,
    val destinationAirportCode: String? = null
) : FlightResultItem

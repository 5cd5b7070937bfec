/*
 * A FlightItem for one result id, with savings and cheapest Price2 values and an optional
 * destination airport code.
 */
package app.flight

import app.stay.Price2

data class FlightCabinClassDownsellItem (
    val resultId: String,
    val savingsPrice: Price2,
    val cheapestPrice: Price2,
    val destinationAirportCode: String? = null
) : FlightItem

/*
 * Immutable pair of Price2 values, one base and one total, with equality by value.
 */
package app.flight

import app.stay.Price2

data class FlightFees(
    val basePrice: Price2, val totalPrice: Price2,
)

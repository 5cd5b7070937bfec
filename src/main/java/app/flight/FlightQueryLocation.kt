/*
 * Pairs an optional display text with an optional airport code; both default to null.
 */
package app.flight

data class FlightQueryLocation(
    val display: String? = null, val airportCode: String? = null
)

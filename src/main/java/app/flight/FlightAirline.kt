/*
 * Airline name and logo URL, plus a fee URL that defaults to null.
 */
package app.flight

data class FlightAirline(
    val logoUrl: String,
    val name: String,
    val airlineFeeUrl: String? = null
)

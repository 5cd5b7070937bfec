/*
 * Immutable value for one flight location; secondary text may be null.
 */
package app.flights

data class FlightLocationUI(
    val location: String,
    val airportCode: String,
    val locationSecondary: String?,
    val isNearbyAirportsEnabled: Boolean,
)

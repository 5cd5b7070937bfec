/*
 * Holds five text values per leg, with duration and stops also kept as strings.
 */
package app.flight

data class DisplayFlightLeg(
    val origin: String,
    val destination: String,
    val airline: String,
    val duration: String,
    val stops: String
)

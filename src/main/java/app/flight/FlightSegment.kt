/*
 * Holds one flight leg's airline, number, endpoints, times and duration.
 */
package app.flight

data class FlightSegment(
    val airline: String,
    val flightNumber: String,
    val origin: String,
    val destination: String,
    val arrival: String,
    val departure: String,
    val duration: Int,
)

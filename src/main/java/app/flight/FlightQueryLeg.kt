/*
 * Describes one query leg: origin and destination details, with date and cabin kept as plain
 * strings.
 */
package app.flight

data class FlightQueryLeg(
    val origin: FlightQueryLocationDetails,
    val destination: FlightQueryLocationDetails,
    val date: String,
    val cabin: String
)

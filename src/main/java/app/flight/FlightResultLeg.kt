/*
 * Pairs a leg id with its ordered list of FlightResultSegment values.
 */
package app.flight

data class FlightResultLeg(
    val id: String,
    val segments: List<FlightResultSegment>
)

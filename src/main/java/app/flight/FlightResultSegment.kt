/*
 * Carries only a string id, so two segments are equal when ids match.
 */
package app.flight

data class FlightResultSegment(
    val id: String
)

/*
 * Holds one flight as an ordered list of DisplayFlightLeg values.
 */
package app.flight

data class DisplayFlight(
    val legs: List<DisplayFlightLeg>
)

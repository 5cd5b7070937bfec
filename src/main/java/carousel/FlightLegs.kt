/*
 * Holds one flight leg's airline icon, time range and stop count.
 */
package carousel

data class FlightLegs(
    val airlineIcon: String?,
    val timeRange: CharSequence?,
    val numberOfStops: CharSequence?
)

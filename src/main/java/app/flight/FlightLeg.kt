/*
 * Holds a leg's duration, segment list and arrival and departure strings as one value.
 */
package app.flight

data class FlightLeg(
    val duration: Int,
    val segments: List<FlightLegSegment>,
    val arrival: String,
    val departure: String
) {
    override fun toString(): String {
        return "FlightLeg(duration=$duration, segments=$segments, arrival=$arrival, departure=$departure)"
    }
}

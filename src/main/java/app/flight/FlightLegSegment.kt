/*
 * Wraps a single string id, and equality and hashing depend on it alone.
 */
package app.flight

data class FlightLegSegment(
    val id: String
) {
    override fun toString(): String {
        return "FlightLegSegment(id=$id)"
    }
}

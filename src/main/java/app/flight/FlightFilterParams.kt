/*
 * Data class holding a single optional string, fs, which defaults to null.
 */
package app.flight

data class FlightFilterParams(
    val fs: String? = null,
)

/*
 * Every field is nullable and defaults to null, so FlightRangeFilter() builds with nothing set.
 */
package app.flight

data class FlightRangeFilter(
    val min: Int? = null,
    val max: Int? = null,
    val selectedMin: Int? = null,
    val selectedMax: Int? = null,
    val step: Int? = null,
    val unit: String? = null,
    val currency: String? = null
)

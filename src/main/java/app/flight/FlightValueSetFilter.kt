/*
 * Groups FlightFilterItem entries with an optional combination method string that defaults to
 * null.
 */
package app.flight

data class FlightValueSetFilter (
    val items: List<FlightFilterItem>,
    val combinationMethod: String? = null
)

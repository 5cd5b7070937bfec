/*
 * A FilterItem wrapping a list of FlightFilterItem entries; its type string defaults to
 * "valueSet".
 */
package app.flight

data class FlightValueSetCompositeFilterItem (
    val type: String = "valueSet",
    val items: List<FlightFilterItem>
) : FilterItem

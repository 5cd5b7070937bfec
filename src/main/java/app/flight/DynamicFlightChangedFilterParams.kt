/*
 * Bundles a filter name, field, selection state and leg index into one value.
 */
package app.flight

data class DynamicFlightChangedFilterParams(
    val name: String,
    val field: String,
    val action: FilterSelectionState,
    val legIndex: Int,
)

/*
 * Bundles filter group items with an optional info message and one overall selection state.
 */
package app.stay

data class StayValueSetGroupFilter (
    val filterGroups: List<StayValueSetGroupFilterItem>,
    val infoMessage: String?,
    val selectionState: SelectionState
)

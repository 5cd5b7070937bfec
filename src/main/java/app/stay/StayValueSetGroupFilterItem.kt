/*
 * Describes one filter group entry with nullable id, header and filter data, plus its own
 * selection state.
 */
package app.stay

data class StayValueSetGroupFilterItem (

    val id: String?,

    val localizedHeader: String?,

    val filterData: StayTrueProviderDebugValueSetFilter?,

    val selectionState: SelectionState


)

/*
 * Tab state for the front door: the offered verticals, the selected one and the header style.
 */
package com.pelratra.android.frontdoor.ui.header

import com.pelratra.android.search.common.SearchVertical
import uistate.VerticalTabsUiState

internal data class FrontDoorTabsUiState(
    override val verticals: List<SearchVertical>,
    override val selectedVertical: SearchVertical = verticals.first(),
    val headerStyle: HeaderStyle
) : VerticalTabsUiState {

    /**
     * Construction throws IllegalArgumentException if verticals is empty or if the selected
     * vertical is not in the list.
     */
    init {
        require(verticals.isNotEmpty()) { "Verticals must not be empty" }
        require(verticals.contains(selectedVertical)) { "Selected vertical must be in the list of verticals" }
    }
}

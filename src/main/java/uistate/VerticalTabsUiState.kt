package uistate

import com.pelratra.android.search.common.SearchVertical

/**
 * State of a row of search vertical tabs: the verticals shown, in order, and the one selected.
 */
interface VerticalTabsUiState {
    val verticals: List<SearchVertical>
    val selectedVertical: SearchVertical
}

package filtertoolbar

import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem

/**
 * What the filter chip row above a result list shows: nothing yet (Empty shows the loading chips),
 * nothing at all (Hidden), or the chips with the number of active filters (Loaded).
 */
sealed interface FilterUiState {
    data object Empty : FilterUiState

    data object Hidden : FilterUiState

    data class Loaded(
        val filterCount: Int,
        val items: List<HorizontalFilterItem>,
    ) : FilterUiState
}

package filtertoolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterRow
import filtertoolbar.FilterUiState as SortFilterUiState

/**
 * The filter chip row of a result list: loading chips while the state is Empty, nothing while it
 * is Hidden, and the chips once Loaded. Every tap is handed to [sortFilterUiEvent].
 */
@Composable
fun SearchFilterToolbar(
    filterUiState: SortFilterUiState,
    sortFilterUiEvent: (FilterToolbarEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (filterUiState is SortFilterUiState.Hidden) return
    val loaded = filterUiState as? SortFilterUiState.Loaded
    HorizontalFilterRow(
        modifier = modifier,
        filterCount = loaded?.filterCount,
        loading = loaded == null,
        onClickAllFiltersIcon = { sortFilterUiEvent(FilterToolbarEvent.OpenAllFilters) },
        onClickItem = { sortFilterUiEvent(FilterToolbarEvent.ClickFilter(it)) },
        onClearClickItem = { sortFilterUiEvent(FilterToolbarEvent.ClearFilter(it)) },
        items = loaded?.items.orEmpty(),
    )
}

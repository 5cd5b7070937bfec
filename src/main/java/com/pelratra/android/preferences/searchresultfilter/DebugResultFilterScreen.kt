/*
 * Shows a debug settings screen that lists every results filter mode it is given as a toggle row,
 * with the selected mode marked. The screen keeps no state of its own: it reads filters and
 * selectedFilter from the state passed in and reports taps through onFilterClicked. The caller
 * decides the new selection, so the marked row moves only when a new state arrives. A private
 * preview draws the screen with all modes and the first one selected.
 */
package com.pelratra.android.preferences.searchresultfilter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioListItemAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.preferences.ResultsFilterMode
import resources.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DebugResultsFilterScreen(
    uiState: DebugResultsFilterUiState,
    onFilterClicked: (ResultsFilterMode) -> Unit,
    onNavigateBackClick: () -> Unit,
) {
    // The innerPadding from the scaffold is applied to the list so the rows are not drawn under
    // the top app bar.
    BrivelioScaffold(
        topBar = {
            BrivelioTopAppBar(
                title = stringResource(R.string.SETTINGS_SCREEN_DEBUG_SEARCH_RESULT_FILTER),
                onNavigationClick = onNavigateBackClick,
            )
        },
        content = { innerPadding ->
            LazyColumn(modifier = Modifier.padding(innerPadding)) {
                // Each row's title is the mode's toString(). A row shows as selected only when its
                // mode equals selectedFilter, so if selectedFilter matches no entry, no row is
                // marked.
                items(uiState.filters) { filter ->
                    BrivelioListItemAction(
                        item = ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                            title = filter.toString(),
                            isSelected = filter == uiState.selectedFilter,
                        ),
                        onClick = { onFilterClicked(filter) },
                    )
                }
            }
        },
    )
}

@Composable
private fun DebugInfoDetailsScreenPreview() {
    BrivelioTheme {
        DebugResultsFilterScreen(
            uiState = DebugResultsFilterUiState(
                filters = ResultsFilterMode.entries,
                selectedFilter = ResultsFilterMode.entries.first(),
            ),
            onFilterClicked = {},
            onNavigateBackClick = {},
        )
    }
}

/*
 * Shows every flight filter in one scrolling list, wrapping each filter's own content in a titled
 * section with an optional divider. Each section hands its filter state to
 * FlightFilterIndividualContent together with the shared sheet state and event sink, so an action
 * from any section reaches the caller through the same callback.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.search.filters.ui.SearchFilterIndividualSection

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlightFilterAllContent(
    uiState: FlightFilterState.AllFilter,
    sheetState: SheetState,
    eventSink: (FilterAction) -> Unit,
) {
    // LazyColumn composes only the sections currently on screen, not the whole filter list at
    // once.
    LazyColumn {
        // Each filter gets its own section, keyed by its column so state survives reordering
        items(uiState.filterItems, key = { it.columnKey }) { item ->
            SearchFilterIndividualSection(item.title, item.showDivider) {
                // Every section gets the same sheetState and eventSink instances, plus the literal
                // true.
                FlightFilterIndividualContent(item.state, true, sheetState, eventSink)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@PreviewLightDark
@Composable
fun FlightFilterAllContentPreview() {
    BrivelioThemePreview {
        FlightFilterAllContent(
            uiState = FlightFilterState.AllFilter(filterItems = emptyList()),
            sheetState = rememberModalBottomSheetState(),
            eventSink = {},
        )
    }
}

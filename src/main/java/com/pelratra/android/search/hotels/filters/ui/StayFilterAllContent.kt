/*
 * Renders the all-filters view as a lazy list holding one titled section per filter item, each
 * wrapping that item's own filter content. All sections share one sheet state and event sink, so
 * any section's actions reach the same handler.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.search.filters.ui.SearchFilterIndividualSection

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun StayFilterAllContent(
    uiState: HotelsFilterState.AllFilter,
    sheetState: androidx.compose.material3.SheetState,
    eventSink: (HotelFilterAction) -> Unit,
) {
    LazyColumn {
        // columnKey keys the rows, so it must be unique within filterItems; duplicate keys make
        // LazyColumn throw.
        items(uiState.filterItems, key = { it.columnKey }) {
            SearchFilterIndividualSection(it.title, it.showDivider) {
                StayFilterIndividualContent(
                    uiState = it.state,
                    enabled = true,
                    sheetState = sheetState,
                    eventSink = eventSink,
                )
            }
        }
    }
}

@Preview
@Composable
fun StayFilterAllContentPreview() {
    BrivelioThemePreview {
    }
}

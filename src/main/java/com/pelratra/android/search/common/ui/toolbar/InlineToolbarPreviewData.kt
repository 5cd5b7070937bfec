package com.pelratra.android.search.common.ui.toolbar

import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState

/**
 * The states the inline toolbar preview steps through, one a tap: each toolbar state while the
 * search runs, then with the search done and every menu action shown.
 */
internal fun createMockInlineToolbarUiStates(): List<InlineToolbarUiState> {
    val header = StickyHeaderUiState("SYD - NOS", "15 - 21 Jan", "Round-trip, 1 traveler, Economy", SearchVertical.FLIGHTS)
    val actions = listOf(SearchToolbarAction.Share, SearchToolbarAction.ClearFilters, SearchToolbarAction.ChangeCurrency)
    return ToolbarState.entries.map { InlineToolbarUiState(header, listOf(SearchToolbarAction.Share), ProgressState.InProgress, it) } +
        ToolbarState.entries.map { InlineToolbarUiState(header, actions, ProgressState.Complete, it) }
}

/*
 * Builds the inline toolbar state from the sticky header, the menu actions and the search
 * progress, reducing progress to one of two toolbar values.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.ProgressState
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction

object ToolbarStateCombiner {
    fun combine(
        stickyHeader: StickyHeaderUiState,
        toolbarActions: List<SearchToolbarAction>,
        progress: SearchProgressState,
    ): InlineToolbarUiState {
        // Only Done maps to Complete, and every other progress state, including any new subtype,
        // shows as InProgress.
        val progressState = if (progress is SearchProgressState.Done) ProgressState.Complete else ProgressState.InProgress
        return InlineToolbarUiState(
            headerUiState = stickyHeader,
            menuItems = toolbarActions,
            progressState = progressState,
        )
    }
}

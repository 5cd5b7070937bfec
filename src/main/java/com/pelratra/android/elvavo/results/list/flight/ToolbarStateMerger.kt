/*
 * Yields an inline toolbar state whose toolbar state is swapped for the given one, with copy
 * carrying over every other property.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.ToolbarState

object ToolbarStateMerger {
    fun merge(
        state: InlineToolbarUiState,
        toolbarState: ToolbarState,
    ): InlineToolbarUiState {
        return state.copy(toolbarState = toolbarState)
    }
}

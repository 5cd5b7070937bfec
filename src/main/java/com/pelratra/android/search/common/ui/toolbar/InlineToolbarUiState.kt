/*
 * Holds the header, menu, progress and toolbar state for the inline toolbar.
 */
package com.pelratra.android.search.common.ui.toolbar

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState

data class InlineToolbarUiState(
    val headerUiState: StickyHeaderUiState,
    val menuItems: List<SearchToolbarAction>,
    val progressState: ProgressState,
    val toolbarState: ToolbarState = ToolbarState.EXTENDED,
) {
    /**
     * Only COLLAPSED gives true; SNAPPED counts as not collapsed.
     */
    val isToolbarCollapsed: Boolean get() = toolbarState == ToolbarState.COLLAPSED
}

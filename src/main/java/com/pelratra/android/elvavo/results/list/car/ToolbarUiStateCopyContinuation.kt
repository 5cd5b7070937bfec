/*
 * Returns a copy of the inline toolbar state with only toolbarState replaced by the given search
 * bar. The input is left unchanged.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.ToolbarState

@Suppress("FunctionName")
internal fun toolbarUiStateCopyContinuation(
    toolbarState: InlineToolbarUiState,
    searchBar: ToolbarState,
): InlineToolbarUiState = toolbarState.copy(toolbarState = searchBar)

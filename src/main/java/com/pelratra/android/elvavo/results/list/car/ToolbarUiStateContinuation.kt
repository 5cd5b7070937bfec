/*
 * Combines a sticky header state, the toolbar actions and a progress state into one
 * InlineToolbarUiState, passed to its constructor in that order. It holds no state of its own.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.ProgressState
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction

@Suppress("FunctionName")
internal fun toolbarUiStateContinuation(
    headerState: StickyHeaderUiState,
    toolbarItems: List<SearchToolbarAction>,
    toolbarSettings: ProgressState,
): InlineToolbarUiState = InlineToolbarUiState(headerState, toolbarItems, toolbarSettings)

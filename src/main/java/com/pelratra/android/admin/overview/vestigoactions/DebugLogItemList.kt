/*
 * Renders one debug log row for a lazy-list index by taking the item at that index and passing on
 * the shared selection flag and click handler.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class DebugLogItemList(
    private val items: List<LannenexDebugLogItem>,
    private val uiState: LannenexEventsUiState,
    private val onItemClick: (LannenexDebugLogItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        LannenexEventsDebugLogItem(
            item = items[index],
            isSelectionEnabled = uiState.isSelectionEnabled,
            onItemClick = onItemClick,
        )
    }
}

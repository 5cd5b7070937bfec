/*
 * Renders the production event at a lazy-list index and wires clicks to two states owned by the
 * caller.
 */
package com.pelratra.android.admin.overview.vestigoactions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ProductionLogItemList(
    private val items: List<LannenexEventDetails>,
    private val isDetailsVisible: MutableState<Boolean>,
    private val detailsMessage: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Clicking an item shows its message in the details view
        LannenexEventsProductionLogItem(items[index]) { item ->
            isDetailsVisible.value = true
            detailsMessage.value = item.uiMessage
        }
    }
}

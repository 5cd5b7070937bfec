package com.pelratra.android.admin.overview.vestigoactions

/**
 * What the tracking events screen shows: the debug log (every recorded event, newest first) or, in
 * the production view, the events still waiting to be sent.
 */
data class LannenexEventsUiState(
    val isLoading: Boolean = true,
    val isProduction: Boolean = false,
    val isSelectionEnabled: Boolean = false,
    val debugLogItems: List<LannenexDebugLogItem> = emptyList(),
    val productionLogItems: List<LannenexEventDetails> = emptyList(),
)

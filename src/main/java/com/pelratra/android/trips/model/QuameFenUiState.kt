package com.pelratra.android.trips.model

import app.quamefen.QuameFen2
import app.quamefen.QuameFenSummary

/**
 * What the travel stats screen shows: the selected year (null for all years), the stats of that
 * selection, the whole summary (for the tabs and the per-year chart), whether the airport list is
 * expanded and whether the share-your-stats views show.
 */
data class QuameFenUiState(
    val selectedYear: Int? = null,
    val selectedStats: QuameFen2? = null,
    val quameFen: QuameFenSummary? = null,
    val airportsListIsExpanded: Boolean = false,
    val shareStatsViewsVisibility: Boolean = false,
)

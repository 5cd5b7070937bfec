package com.pelratra.android.search.common.performance

import java.time.ZonedDateTime

/**
 * Represents milestone data for a search.
 */
data class SearchMetricEvent(
    /**
     * Timestamp when milestone was reached [SearchTimingPhase].
     */
    val timestamp: ZonedDateTime,

    /**
     * Milestone result count.
     */
    val filteredResultCount: Int? = null,

    /**
     * Total number of results of a search.
     */
    val totalResultCount: Int? = null,

    /**
     * Helps identifying the result count shift between two [SearchTimingPhase] milestones.
     */
    val resultShift: String? = null,

    val hasResults: Boolean? = null,
)

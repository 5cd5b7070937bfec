package com.pelratra.android.search.common.performance

import java.util.UUID

/**
 * Contains all the data while performing a search to track the performance.
 */
data class SearchMetricsSession(

    /**
     * Used by server to identify the search.
     */
    val searchId: String? = null,

    /**
     * Tracking identifier from which [id] is derived.
     */
    val trackingSearchId: UUID,

    /**
     * User action, if it was performed or automatically [SearchOrigin].
     */
    val action: SearchOrigin,

    /**
     * Result identifiers of the search.
     */
    val lastResultIds: List<String> = emptyList(),

    /**
     * Metric events of the search, keyed by timing phase.
     */
    val metrics: Map<SearchTimingPhase, SearchMetricEvent> = emptyMap(),
) {

    /**
     * Recomputed on each access from trackingSearchId; e.g. 123e4567-e89b-12d3-a456-426614174000
     * gives 123e4567e89b12d3.
     */
    val id: String
        get() = trackingSearchId.toPerformanceTrackingId()
}

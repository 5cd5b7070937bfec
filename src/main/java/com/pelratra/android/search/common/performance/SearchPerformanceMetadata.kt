package com.pelratra.android.search.common.performance

/**
 * Metadata which will be used to track events performance.
 *
 * @param completed Whether the search is complete.
 * @param firstPhaseCompleted For multiphase searches, whether the first phase is complete.
 * @param totalResultCount Total number of results of a search, this number is used to calculate hasResults value.
 * @param filteredResultCount Number matching active filters.
 * @param resultIds Result identifiers.
 */
data class SearchPerformanceMetadata(
    val completed: Boolean,
    val firstPhaseCompleted: Boolean,
    val totalResultCount: Int,
    val filteredResultCount: Int,
    val resultIds: List<String>,
) {
    /**
     * Set once at construction from totalResultCount, so filters that hide every result still give
     * true; zero gives false.
     */
    val hasResults = totalResultCount > 0
}

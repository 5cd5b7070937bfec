/*
 * Wraps SearchPerformanceTracker for car searches. Session checks and search-initiated events go
 * straight through, while each CarSearchState that has a search id becomes a metadata snapshot.
 * That snapshot is reported on a coroutine in the injected scope.
 */
package com.pelratra.android.elvavo.results.list.car

import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.common.performance.SearchPerformanceMetadata
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class CarSearchPerformanceTracker(
    private val performanceTracker: SearchPerformanceTracker,
    private val externalScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend fun isSessionInitiated(trackingSearchId: UUID) =
        performanceTracker.isSessionInitiated(trackingSearchId)

    suspend fun trackSearchInitiated(trackingSearchId: UUID, action: SearchOrigin) {
        // The wrapped tracker takes the origin first and the tracking id second, the reverse of
        // this method's parameters.
        performanceTracker.trackSearchInitiated(action, trackingSearchId)
    }

    /**
     * Returns at once without waiting for the report, and does nothing when state.searchId is
     * null.
     */
    fun trackSearchState(state: CarSearchState, trackingSearchId: UUID) {
        state.searchId?.let { searchId ->
            externalScope.launch(handleException() + dispatchers.io) {
                // Records both completion flags, the raw and filtered counts, and the result ids
                // in filtered, sorted order.
                val searchPerformanceMetadata = with(state) {
                    SearchPerformanceMetadata(
                        isSearchComplete(),
                        isFirstPhaseComplete(),
                        rawResultsCount,
                        filteredResultCount,
                        filteredSortedResults.map(CarSearchResult::resultId),
                    )
                }
                performanceTracker.trackSearchMetadata(
                    searchId,
                    trackingSearchId,
                    searchPerformanceMetadata
                )
            }
        }
    }
}

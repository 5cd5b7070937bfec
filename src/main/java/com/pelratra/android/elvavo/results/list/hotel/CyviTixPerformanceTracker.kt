/*
 * Bridges hotel search state to SearchPerformanceTracker. Callers can check whether a tracking
 * session exists and record how it started. trackSearchState then reports each state snapshot in
 * the background on the injected external scope, so the caller is not suspended.
 */
package com.pelratra.android.elvavo.results.list.hotel

import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.common.performance.SearchPerformanceMetadata
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class CyviTixPerformanceTracker(
    internal val performanceTracker: SearchPerformanceTracker,
    private val externalScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) {

    /**
     * Checks if the [SearchPerformanceTracker] has already tracked a given search.
     */
    suspend fun isSessionInitiated(trackingSearchId: UUID) = performanceTracker.isSessionInitiated(trackingSearchId)

    /**
     * Suspends until the underlying tracker records the origin for this tracking id. Note that the
     * tracker receives the arguments in reverse order.
     */
    suspend fun trackSearchInitiated(
        trackingSearchId: UUID,
        action: SearchOrigin,
    ) {
        performanceTracker.trackSearchInitiated(action, trackingSearchId)
    }

    /**
     * Fire-and-forget: the method returns at once, and the launched job reads the given state
     * snapshot later on the IO dispatcher.
     */
    fun trackSearchState(state: CyviTixState, trackingSearchId: UUID) {
        // A state that has no server search id yet is not reported at all.
        val searchId = state.searchId ?: return

        externalScope.launch(handleException() + dispatchers.io) {
            // This collects the hotel id of every HotelSearchResult2 among the visible results and
            // skips all other item types, such as ads. For example, 10 visible items that include
            // 2 non-hotel items yield 8 ids.
            val staysWithSecretDealIds = buildList {
                state.visibleResultsWithAds.forEach { item ->
                    (item as? HotelSearchResult2)?.let {
                        add(it.hotelId)
                    }
                }
            }

            // totalResultCount counts allResults, while filteredResultCount counts only the hotel
            // ids gathered above. The two can therefore differ.
            val metadata = SearchPerformanceMetadata(
                completed = state.isSearchComplete,
                firstPhaseCompleted = state.isFirstPhaseComplete,
                totalResultCount = state.allResults.size,
                filteredResultCount = staysWithSecretDealIds.size,
                resultIds = staysWithSecretDealIds,
            )

            performanceTracker.trackSearchMetadata(searchId, trackingSearchId, metadata)
        }
    }
}

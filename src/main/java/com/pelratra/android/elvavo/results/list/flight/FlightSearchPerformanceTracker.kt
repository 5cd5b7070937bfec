/*
 * Reports flight search progress to a shared search performance tracker. trackCurrentState
 * launches a coroutine on the io dispatcher in the injected scope. There it takes the poll state,
 * the raw result count and the currently displayed results, and sends them as one metadata record.
 * It returns without tracking when the tracking id, the poll state or the response search id is
 * null. The other two methods suspend the caller and pass straight through to the tracker.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.common.performance.SearchPerformanceMetadata
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Wraps the search performance tracker so the flight search state can be tracked asynchronously.
 */
class FlightSearchPerformanceTracker(
    private val performanceTracker: SearchPerformanceTracker,
    private val coroutineScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) {

    suspend fun isSessionInitiated(trackingSearchId: UUID) = performanceTracker.isSessionInitiated(trackingSearchId)

    fun trackCurrentState(state: FlightSearchState) {
        // The caller is never suspended and gets no result back. Exceptions from the block go to
        // handleException, and the state object is read on the io thread after this method
        // returns.
        coroutineScope.launch(handleException() + dispatchers.io) {
            val trackingSearchId = state.trackingSearchId ?: return@launch
            val responseAdapter = state.responseAdapter
            val pollState = responseAdapter.currentPollState ?: return@launch
            val responseSearchId = responseAdapter.searchId ?: return@launch
            // A null request counts as not a price check. filteredResultCount and resultIds both
            // come from this one list, so the count always equals the number of ids sent.
            val displayedResults = state.getFilteredSortedMergedResults(state.request?.isPriceCheck == true)
            performanceTracker.trackSearchMetadata(
                responseSearchId,
                trackingSearchId,
                SearchPerformanceMetadata(
                    completed = pollState.isComplete,
                    firstPhaseCompleted = pollState.isFirstPhaseComplete,
                    totalResultCount = responseAdapter.rawResultsCount,
                    filteredResultCount = displayedResults.size,
                    resultIds = displayedResults.map { it.resultId },
                ),
            )
        }
    }

    suspend fun trackSearchInitiated(trackingSearchId: UUID, action: SearchOrigin) {
        performanceTracker.trackSearchInitiated(action, trackingSearchId)
    }
}

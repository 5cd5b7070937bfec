/*
 * Reports search-started and search-completed events to the tracker and skips repeats of the most
 * recently reported search id. It also maps the product type to the tracker's vertical.
 */
package com.pelratra.android.search.data.network

import app.search.tracking.SearchResultsLannenexTracker
import com.pelratra.android.common.data.tracking.Vertical
import search.poll.ProductType
import search.poll.SearchResult
import search.poll.SearchStatus

class SearchStatusTracker(private val lannenexSearchTracker: SearchResultsLannenexTracker) {

    private fun toLannenex(vertical: ProductType): Vertical {
        return when (vertical) {
            ProductType.Flight -> Vertical.FLIGHTS
            ProductType.Stay -> Vertical.HOTELS
            ProductType.Car -> Vertical.CARS
        }
    }

    /**
     * Only the last id reported for each event is remembered, so an earlier id that comes back is
     * reported again.
     */
    private var lastStartedSearchId: String? = null
    private var lastCompletedSearchId: String? = null

    fun trackSearch(response: SearchResult, vertical: ProductType) {
        // Responses without a search id are ignored entirely.
        val searchId = response.searchId ?: return
        if (searchId != lastStartedSearchId) {
            lannenexSearchTracker.trackSearchStarted(
                vertical = toLannenex(vertical),
                searchId = searchId,
            )
            lastStartedSearchId = searchId
        }

        // A first response that is already Complete triggers both the started and the completed
        // event in the same call.
        if (response.searchStatus == SearchStatus.Complete && searchId != lastCompletedSearchId) {
            lannenexSearchTracker.trackSearchCompleted(
                vertical = toLannenex(vertical),
                searchId = searchId,
            )
            lastCompletedSearchId = searchId
        }
    }

}

/*
 * Reports search start and completion for the cars vertical from each poll response. Repeated
 * responses for the same search id are reported only once in a row.
 */
package com.pelratra.android.elvavo.service.car

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.elvavo.model.car.CarPollResponse
import app.search.tracking.SearchResultsTracker
import app.search.tracking.SearchResultsLannenexTracker

class CarSearchTracker(private val lannenexSearchTracker: SearchResultsLannenexTracker) :
    SearchResultsTracker<CarPollResponse> {
    /**
     * Only the latest id is kept, so an id that comes back after another is reported again. For
     * example, ids A, B, A give three start events.
     */
    private var lastStartedSearchId: String? = null
    private var lastCompletedSearchId: String? = null

    override fun trackSearch(response: CarPollResponse) {
        val searchId: String? = response.getSearchId()
        // Responses without a search id are ignored entirely.
        val hasSearchId: Boolean = searchId != null
        if (hasSearchId) {
            if (searchId != lastStartedSearchId) {
                lannenexSearchTracker.trackSearchStarted(Vertical.CARS, searchId)
                lastStartedSearchId = searchId
            }
            // This check is independent of the start branch, so a first response that is already
            // complete reports both start and completion.
            if (response.isSearchComplete && searchId != lastCompletedSearchId) {
                lannenexSearchTracker.trackSearchCompleted(Vertical.CARS, searchId)
                lastCompletedSearchId = searchId
            }
        }
    }
}

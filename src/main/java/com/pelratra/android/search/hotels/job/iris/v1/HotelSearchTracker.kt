/*
 * Forwards hotel search responses to the lannenex tracker as started and completed events for the
 * hotels vertical. Each event is sent only when the response id differs from the last id reported
 * for that event. Repeated polls of the same search therefore add no duplicate events.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import app.search.tracking.SearchResultsTracker
import app.search.tracking.SearchResultsLannenexTracker
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import core.status.FlowPhase

/**
 * Tracks search events
 */
class HotelSearchTracker(private val lannenexSearchTracker: SearchResultsLannenexTracker) :
    SearchResultsTracker<IrisHotelSearchResponse> {

    private var lastStartedSearchId: String? = null
    /**
     * This is kept apart from the started id, so a search is marked completed only once, even
     * after many complete responses.
     */
    private var lastCompletedSearchId: String? = null

    override fun trackSearch(response: IrisHotelSearchResponse) {
        val responseId = response.searchId
        if (responseId != lastStartedSearchId) {
            lannenexSearchTracker.trackSearchStarted(Vertical.HOTELS, responseId)
            lastStartedSearchId = responseId
        }

        // This check does not depend on the start check. A first response that is already complete
        // sends both events, started first.
        if (response.status == FlowPhase.Complete && responseId != lastCompletedSearchId) {
            lannenexSearchTracker.trackSearchCompleted(Vertical.HOTELS, responseId)
            lastCompletedSearchId = responseId
        }
    }
}

/*
 * Reports flight search start and completion to the Lannenex tracker and suppresses repeats for
 * the same search id. Two fields remember the last id reported for each event. A response without
 * an id is skipped entirely.
 */
package com.pelratra.android.search.flight.data

import app.search.tracking.SearchResultsTracker
import app.search.tracking.SearchResultsLannenexTracker
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import core.status.FlowPhase

class FlightSearchTrackingHandler(
    private val lannenexSearchTracker: SearchResultsLannenexTracker
) : SearchResultsTracker<GenericFlightPollResponse> {

    private var lastStartedSearchId: String? = null
    private var lastCompletedSearchId: String? = null

    override fun trackSearch(response: GenericFlightPollResponse) {
        val id = response.searchId ?: return

        if (id != lastStartedSearchId) {
            lannenexSearchTracker.trackSearchStarted(Vertical.FLIGHTS, id)
            lastStartedSearchId = id
        }

        // Completion fires only once the status is Complete. For example, if id "x" is polled
        // twice while in progress and then once as Complete, the tracker gets a start event on the
        // first poll and a completion event on the third.
        if (response.searchExtras.searchStatus == FlowPhase.Complete && id != lastCompletedSearchId) {
            lannenexSearchTracker.trackSearchCompleted(Vertical.FLIGHTS, id)
            lastCompletedSearchId = id
        }
    }
}

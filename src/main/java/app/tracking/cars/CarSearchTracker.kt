package app.tracking.cars

import app.search.tracking.SearchResultsTracker
import app.search.tracking.SearchResultsLannenexTracker
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import search.poll.SearchStatus

/**
 * Reports start and completion of car searches once per search id across repeated poll responses.
 * Only the last id of each kind is remembered, so polls for A, then A complete, then A complete
 * report one start and one completion. Alternating ids A, B, A report A's start twice. Responses
 * without a searchId are ignored.
 */
class CarSearchTracker(private val lannenexSearchTracker: SearchResultsLannenexTracker) : SearchResultsTracker<IrisCarPollResponse> {
    private var lastCompletedSearchId: String? = null
    private var lastStartedSearchId: String? = null

    override fun trackSearch(response: IrisCarPollResponse) {
        response.searchId?.let {
            if (it != lastStartedSearchId) {
                lannenexSearchTracker.trackSearchStarted(Vertical.CARS, it)
                lastStartedSearchId = it
            }
            if (response.searchStatus == SearchStatus.Complete && it != lastCompletedSearchId) {
                lannenexSearchTracker.trackSearchCompleted(Vertical.CARS, it)
                lastCompletedSearchId = it
            }
        }
    }
}

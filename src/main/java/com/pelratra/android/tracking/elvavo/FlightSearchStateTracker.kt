/*
 * Reads flight search poll states and forwards selected milestones to FlightSearchResultsTracker.
 * Durations come from ElvaVoService's mark calls. Each mark returns a nullable value, and an event
 * is sent only when that value is not null. trackAdsCount and trackSearchTimingsVs take the same
 * state type but run independently of each other.
 */
package com.pelratra.android.tracking.elvavo

import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.elvavo.service.ElvaVoService
import search.poll.PollState

class FlightSearchStateTracker(
    private val flightResultsListEventsTracker: FlightSearchResultsTracker,
) {

    fun trackAdsCount(
        state: PollState<GenericFlightPollResponse>,
    ) {
        // The ads count is reported only for a successful poll that is complete, so partial
        // responses send nothing.
        if (state is PollState.PollSuccess) {
            if (state.isComplete) {
                // The count is the size of the teldaVo collection in the response's draleVikData.
                val adsCount = state.response.draleVikData.teldaVo.size
                flightResultsListEventsTracker.onAdsComplete(adsCount)
            }
        }
    }

    fun trackSearchFatal() {
        flightResultsListEventsTracker.onSearchFatal()
    }

    fun trackSearchTimingsVs(
        state: PollState<GenericFlightPollResponse>,
    ) {
        // A response error also ends timing through markSearchComplete. It reports the code of the
        // first listed error, which is null when the error list is empty.
        when (state) {
            is PollState.Failure.ResponseError -> {
                val timeSearchError = ElvaVoService.markSearchComplete()
                if (timeSearchError != null) {
                    val errorCode = state.errorResponse.errors.firstOrNull()?.errorCode
                    flightResultsListEventsTracker.onSearchError(errorCode, timeSearchError.toLong())
                }
            }

            else -> {
                // isComplete is checked first, so a state that is both complete and first-phase
                // complete reports only onSearchComplete. A state that is neither sends nothing.
                when {
                    state.isComplete -> {
                        val timeSearch = ElvaVoService.markSearchComplete()
                        if (timeSearch != null) {
                            flightResultsListEventsTracker.onSearchComplete(timeSearch.toLong())
                        }
                    }

                    state.isFirstPhaseComplete -> {
                        val timeFirstPhase = ElvaVoService.markFirstPhaseComplete()
                        if (timeFirstPhase != null) {
                            flightResultsListEventsTracker.onFirstPhaseComplete(timeFirstPhase.toLong())
                        }
                    }
                }
            }
        }
    }
}

/*
 * On a session change, marks the unlocked private deals banner as displayed only when signed in.
 * It then creates a new tracking search and repolls the current search with that search's id.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.results.SessionState

internal suspend fun FlightSearchResultsViewModel.sessionChangeSuspendLambda(currentState: SessionState) {
    currentState.takeIf { it == SessionState.SIGNED_IN }?.let {
        setUnlockedPrivateDealsBannerDisplayed(true)
    }
    val searchId = createNewTrackingSearch()
    flightSearchJobScheduler.repollCurrentSearch(true, searchId)
}

/*
 * Extension functions that translate an Iris sort order and a car poll state into the app's sort
 * and UI state enums.
 */
package com.pelratra.android.elvavo.service.car.iris

import carsearch.SearchSort
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import search.poll.PollState
import search.results.SearchUiState
import app.iris.car.SortOrder

fun SortOrder?.mapToCarSort(): SearchSort? {
    return when (this) {
        SortOrder.DISTANCE_ASCENDING -> SearchSort.CLOSEST
        SortOrder.PRICE_ASCENDING -> SearchSort.CHEAPEST
        SortOrder.RANK_ASCENDING -> SearchSort.RECOMMENDED
        // Score sorting has no matching app sort, so it gives null, the same as no sort.
        SortOrder.SCORE_DESCENDING,
        null,
        -> null
    }
}

/**
 * First-phase completion is checked before failure, so a state that reports both maps to
 * FIRST_PHASE_COMPLETE; any other state maps to SEARCH_STARTED.
 */
fun PollState<IrisCarPollResponse>.mapUiState(): SearchUiState {
    return when {
        this.isFirstPhaseComplete -> SearchUiState.FIRST_PHASE_COMPLETE
        this.isFailed -> SearchUiState.ERROR
        else -> SearchUiState.SEARCH_STARTED
    }
}

/*
 * Wraps a FlightSearchFormViewModel so that its sticky-header builder can be passed around as a
 * suspending four-argument function value.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.flight.data.model.TripType as FlightSearchParamsPageType

/**
 * Bound reference to [FlightSearchFormViewModel.buildStickyHeaderUiState],
 * adapted to a suspending function.
 */
internal class BuildStickyHeaderFunction(private val flightSearchFormViewModel: FlightSearchFormViewModel) :
    suspend (FlightSearchParamsPageType, String, String, FlightSearchFormParams) -> StickyHeaderUiState {

    /**
     * Arguments go through in their given order (trip type, two strings, then the form params) and
     * are neither reordered nor checked here.
     */
    override suspend fun invoke(p1: FlightSearchParamsPageType, p2: String, p3: String, p4: FlightSearchFormParams): StickyHeaderUiState {
        return flightSearchFormViewModel.buildStickyHeaderUiState(p1, p2, p3, p4)
    }
}

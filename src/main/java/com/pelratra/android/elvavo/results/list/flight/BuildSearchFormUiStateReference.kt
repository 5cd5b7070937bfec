/*
 * Exposes the view model's buildSearchFormUiState as a suspend extension function. It passes the
 * request, inline form data and flag through unchanged and returns the result as is.
 */
package com.pelratra.android.elvavo.results.list.flight

import searchform.FlightsInlineSearchFormUiState

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest

internal suspend fun FlightSearchResultsViewModel.buildSearchFormUiStateReference(streamingFlightSearchRequest: StreamingFlightSearchRequest, inlineFormData: FlightSearchResultsViewModel.InlineFormData, isAfterRackRateDisabled: Boolean): FlightsInlineSearchFormUiState {
    return buildSearchFormUiState(streamingFlightSearchRequest, inlineFormData, isAfterRackRateDisabled)
}

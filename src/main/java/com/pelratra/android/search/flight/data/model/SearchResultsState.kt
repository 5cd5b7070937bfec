package com.pelratra.android.search.flight.data.model

sealed class SearchResultsState {
    /**
     * @param results a set of GenericFlightResults
     * @param topResults a result for each sort option
     */
    class LoadedState(
        val results: Set<GenericFlightResult>,
        val topResults: Map<SortOption, GenericFlightResult>,
        val searchResultExtras: SearchResultExtras
    ) : SearchResultsState()

    /**
     * Holds leg and flight pairs instead of full results.
     */
    class PartialState(
        val results: Set<LegFlightPair>,
        val searchResultExtras: SearchResultExtras
    ) : SearchResultsState()
}

/*
 * A cold flow of result-item lists. Each collect call collects the search-state source again and
 * routes every state through a new MappedResultsCollector, so each state yields one emitted list.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.search.state.SearchStateData

import com.pelratra.android.elvavo.service.flight.FlightSearchState

import search.results2.SearchResultItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedResultsFlow(private val source: Flow<SearchStateData<FlightSearchState>>, private val viewModel: FlightSearchResultsViewModel) : Flow<List<SearchResultItem>> {
    override suspend fun collect(collector: FlowCollector<List<SearchResultItem>>) {
        source.collect(
            MappedResultsCollector(collector, viewModel)
        )
    }
}

/*
 * Turns each search state into a list of result items. The view model's list mapper fills a new,
 * empty list in place, using the view model's context and callbacks, and that list is then
 * emitted.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.search.state.SearchStateData

import search.results2.SearchResultItem
import com.pelratra.android.elvavo.service.flight.FlightSearchState

import kotlinx.coroutines.flow.FlowCollector

class MappedResultsCollector(private val collector: FlowCollector<List<SearchResultItem>>, private val viewModel: FlightSearchResultsViewModel)
    : FlowCollector<SearchStateData<FlightSearchState>> {
    override suspend fun emit(value: SearchStateData<FlightSearchState>) {
        val results = mutableListOf<SearchResultItem>()
        viewModel.flightResultsListMapper.initializeDataObjects(results, viewModel.context, value.state, viewModel, viewModel.callbacks)
        collector.emit(results)
    }
}

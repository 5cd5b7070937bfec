/*
 * A cold flow that maps filter states to filter UI states. Each collect call collects the source
 * again, routing every value through a new FilterUiStateCollector bound to the view model.
 */
package com.pelratra.android.elvavo.results.list.flight

import filtertoolbar.FilterUiState

import flight.filter.FlightFilterState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterUiStateFlow(private val source: Flow<FlightFilterState>, private val viewModel: FlightSearchResultsViewModel)
    : Flow<FilterUiState> {

    override suspend fun collect(collector: FlowCollector<FilterUiState>) {
        source.collect(
            FilterUiStateCollector(collector, viewModel)
        )
    }
}

/*
 * Turns each incoming filter state into a FilterUiState through the view model's
 * buildFilterUiState and emits it downstream, one output per input, in arrival order.
 */
package com.pelratra.android.elvavo.results.list.flight

import filtertoolbar.FilterUiState

import flight.filter.FlightFilterState

import kotlinx.coroutines.flow.FlowCollector

class FilterUiStateCollector(private val collector: FlowCollector<FilterUiState>, private val viewModel: FlightSearchResultsViewModel) : FlowCollector<FlightFilterState> {
    override suspend fun emit(value: FlightFilterState) {
        val uiState = viewModel.buildFilterUiState(value)
        collector.emit(uiState)
    }
}

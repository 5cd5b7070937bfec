/*
 * Lets a downstream collector of sticky header states collect a flow of search requests. Each
 * value is cast, turned into header state by the view model, and forwarded.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import kotlinx.coroutines.flow.FlowCollector

class StickyHeaderCollector<T>(
    private val collector: FlowCollector<StickyHeaderUiState>,
    private val viewModel: FlightSearchResultsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked at compile time, so a value that is not a
        // StreamingFlightSearchRequest throws here.
        val request = value as StreamingFlightSearchRequest
        val stickyHeaderUiState = viewModel.buildStickyHeaderUiState(request)
        collector.emit(stickyHeaderUiState)
    }
}

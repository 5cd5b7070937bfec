/*
 * Exposes an untyped upstream flow as a flow of sticky header states. Each collect runs one
 * upstream collection that maps every value through StickyHeaderCollector.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StickyHeaderFlow(
    private val upstream: Flow<Any>,
    private val viewModel: FlightSearchResultsViewModel,
) : Flow<StickyHeaderUiState> {
    override suspend fun collect(collector: FlowCollector<StickyHeaderUiState>) {
        upstream
            .collect(StickyHeaderCollector(collector, viewModel))
    }
}

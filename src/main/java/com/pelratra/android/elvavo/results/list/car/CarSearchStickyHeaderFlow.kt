/*
 * A cold flow that turns each search request from the source flow into a sticky header state. It
 * collects the source through StickyHeaderCollector, which asks the view model to build each
 * header.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CarSearchStickyHeaderFlow(
    private val viewModel: CarSearchResultViewModel,
    private val sourceFlow: Flow<StreamingCarSearchRequest>,
) : Flow<StickyHeaderUiState?> {

    override suspend fun collect(collector: FlowCollector<StickyHeaderUiState?>) {
        sourceFlow.collect(StickyHeaderCollector(collector, viewModel))
    }
}

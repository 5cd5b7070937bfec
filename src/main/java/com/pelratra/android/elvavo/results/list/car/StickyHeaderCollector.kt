/*
 * The collector behind CarSearchStickyHeaderFlow. For every incoming search request, it builds the
 * header state through the view model and emits it downstream, one for one and in order.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import kotlinx.coroutines.flow.FlowCollector

internal class StickyHeaderCollector(
    private val collector: FlowCollector<StickyHeaderUiState?>,
    private val viewModel: CarSearchResultViewModel,
) : FlowCollector<StreamingCarSearchRequest> {

    override suspend fun emit(value: StreamingCarSearchRequest) {
        with(viewModel) {
            collector.emit(buildStickyHeaderUiState(value))
        }
    }
}

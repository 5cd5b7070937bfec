/*
 * Turns a flow of form params into a flow of sticky header states by wrapping the downstream
 * collector. Each params value goes through the view model's buildStickyHeaderUiState before it is
 * passed on. Every collect starts a new collection of paramsFlow.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class StickyHeaderFlow(
    private val paramsFlow: Flow<PackageSearchFormParams>,
    private val viewModel: PackageSearchFormViewModel,
) : Flow<StickyHeaderUiState> {
    override suspend fun collect(collector: FlowCollector<StickyHeaderUiState>) =
        paramsFlow.collect(StickyHeaderMappingCollector(collector, viewModel))

    private class StickyHeaderMappingCollector<in T>(
        private val collector: FlowCollector<StickyHeaderUiState>,
        private val viewModel: PackageSearchFormViewModel,
    ) : FlowCollector<T> {
        // The cast holds because this collector is only attached to paramsFlow in collect above.
        override suspend fun emit(value: T) = (value as PackageSearchFormParams).let {
            // emit suspends until the downstream collector has taken the header state, so the next
            // params value waits until it has.
            collector.emit(viewModel.buildStickyHeaderUiState(it))
        }
    }
}

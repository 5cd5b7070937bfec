package com.pelratra.android.search.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only values whose refresh state is Loading; all others are dropped.
 */
class RefreshedLoadStateCollector(private val collector: FlowCollector<CombinedLoadStates>) : FlowCollector<CombinedLoadStates> {

    @Suppress("NestedBlockDepth")
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.Loading) {
            collector.emit(value)
        }
    }
}

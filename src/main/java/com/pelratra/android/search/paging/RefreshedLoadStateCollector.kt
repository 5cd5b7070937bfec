package com.pelratra.android.search.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only values whose d() is b_2; all others are dropped.
 */
class RefreshedLoadStateCollector(private val collector: FlowCollector<CombinedLoadStates>) : FlowCollector<CombinedLoadStates> {

    @Suppress("NestedBlockDepth")
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.d() is LoadState.b_2) {
            collector.emit(value)
        }
    }
}

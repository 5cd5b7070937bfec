package com.pelratra.android.search.paging

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * shouldShowLoading is asked again on every b_2 value and never cached.
 */
class FilteredLoadStateCollector(private val collector: FlowCollector<LoadStates>, private val shouldShowLoading: () -> Boolean) :
    FlowCollector<LoadStates> {

    @Suppress("NestedBlockDepth")
    override suspend fun emit(value: LoadStates) {
        // Passes only when d() is not b_2 or loading may show, and d() is a_2 or f() is not b_2.
        if ((value.d() !is LoadState.b_2 || shouldShowLoading()) && (value.d() is LoadState.a_2 || value.f() !is LoadState.b_2)) {
            collector.emit(value)
        }
    }
}

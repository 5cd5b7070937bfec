package com.pelratra.android.search.paging

import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * shouldShowLoading is asked again on every Loading value and never cached.
 */
class FilteredLoadStateCollector(private val collector: FlowCollector<LoadStates>, private val shouldShowLoading: () -> Boolean) :
    FlowCollector<LoadStates> {

    @Suppress("NestedBlockDepth")
    override suspend fun emit(value: LoadStates) {
        // Passes only when append is not Loading or loading may show, and append is an Error or refresh is not Loading.
        if ((value.append !is LoadState.Loading || shouldShowLoading()) && (value.append is LoadState.Error || value.refresh !is LoadState.Loading)) {
            collector.emit(value)
        }
    }
}

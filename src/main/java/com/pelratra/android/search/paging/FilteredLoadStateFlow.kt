/*
 * Wraps a LoadStates flow so that each collector gets only the values that
 * FilteredLoadStateCollector lets through.
 */
package com.pelratra.android.search.paging

import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredLoadStateFlow(private val source: Flow<LoadStates>, private val shouldShowLoading: () -> Boolean) :
    Flow<LoadStates> {

    override suspend fun collect(collector: FlowCollector<LoadStates>) {
        // Each collect call builds a new filtering collector, so separate collections share no
        // state.
        source.collect(FilteredLoadStateCollector(collector, shouldShowLoading))
    }
}

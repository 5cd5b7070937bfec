/*
 * Wraps a CombinedLoadStates flow so that collectors get only the values whose refresh is Loading,
 * with a new filter for each collect call.
 */
package com.pelratra.android.search.paging

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshedLoadStateFlow(private val source: Flow<CombinedLoadStates>) : Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        source.collect(RefreshedLoadStateCollector(collector))
    }
}

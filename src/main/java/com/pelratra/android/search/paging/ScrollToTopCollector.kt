/*
 * Scrolls the list to position 0 on every value it gets and ignores the value itself; with a null
 * RecyclerView it does nothing.
 */
package com.pelratra.android.search.paging

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(private val recyclerView: RecyclerView?) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        recyclerView?.scrollToPosition(0)
    }
}

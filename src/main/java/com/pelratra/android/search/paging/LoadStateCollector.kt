/*
 * Last step of the footer pipeline: each merged append state goes to the footer adapter first, and
 * then the same state goes to trackLoading.
 */
package com.pelratra.android.search.paging

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector(
    private val footer: LoadStateAdapter<*>,
    private val trackLoading: (LoadState) -> Unit
) : FlowCollector<LoadStates> {

    @Suppress("NestedBlockDepth")
    override suspend fun emit(value: LoadStates) {
        footer.loadState = value.append
        trackLoading(value.append)
    }
}

package com.pelratra.android.search.paging

import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.toolkit.lifecycle.launchWhenCreated
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Puts [footer] after this adapter and keeps it updated with the merged load states of this adapter.
 * A loading state only reaches the footer when [shouldShowLoading] allows it, and every state handed
 * to the footer is also reported to [trackLoading].
 */
fun PagingDataAdapter<*, *>.withCustomLoadStateFooter(
    footer: LoadStateAdapter<*>,
    viewLifecycleOwner: LifecycleOwner,
    shouldShowLoading: () -> Boolean,
    trackLoading: (LoadState) -> Unit
): ConcatAdapter {
    // Collection runs under viewLifecycleOwner, so it starts only after the ConcatAdapter below
    // has been returned.
    launchWhenCreated(viewLifecycleOwner) {
        // Duplicates by append state are dropped before filtering, so the footer and trackLoading see each
        // change once.
        val filteredLoadStateFlow = FilteredLoadStateFlow(
            loadStateFlow.asMergedLoadStates().distinctUntilChangedBy { it.append },
            shouldShowLoading
        )
        filteredLoadStateFlow.collect(LoadStateCollector(footer, trackLoading))
    }
    // The footer always sits after this adapter's items.
    return ConcatAdapter(this, footer)
}

/**
 * Scrolls [recyclerView] back to the top each time the watched load state changes into a [LoadState.Loading].
 */
fun PagingDataAdapter<*, *>.withRefreshHandler(viewLifecycleOwner: LifecycleOwner, recyclerView: RecyclerView?): PagingDataAdapter<*, *> {
    // distinctUntilChangedBy runs before the Loading check, so repeated Loading emissions cause only one
    // scroll.
    launchWhenCreated(viewLifecycleOwner) {
        RefreshedLoadStateFlow(loadStateFlow.distinctUntilChangedBy { it.refresh })
            .collect(ScrollToTopCollector(recyclerView))
    }
    // Returns the same adapter so calls can be chained.
    return this
}

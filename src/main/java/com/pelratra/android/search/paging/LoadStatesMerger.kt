package com.pelratra.android.search.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

/**
 * Folds the local (source) and remote (mediator) load states of a paged list into one state per
 * direction: an error of either side wins, then loading of either side; a direction is at its end
 * only when both sides are.
 */
class LoadStatesMerger {

    private var refresh: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var prepend: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var append: LoadState = LoadState.NotLoading(endOfPaginationReached = false)

    fun updateFromCombinedLoadStates(combinedLoadStates: CombinedLoadStates) {
        val source = combinedLoadStates.source
        val mediator = combinedLoadStates.mediator
        refresh = merge(source.refresh, mediator?.refresh)
        prepend = merge(source.prepend, mediator?.prepend)
        append = merge(source.append, mediator?.append)
    }

    fun toLoadStates(): LoadStates = LoadStates(refresh = refresh, prepend = prepend, append = append)

    private fun merge(source: LoadState, mediator: LoadState?): LoadState = when {
        mediator is LoadState.Error -> mediator
        source is LoadState.Error -> source
        mediator is LoadState.Loading || source is LoadState.Loading -> LoadState.Loading
        else -> LoadState.NotLoading(
            endOfPaginationReached = source.endOfPaginationReached && (mediator?.endOfPaginationReached ?: true)
        )
    }
}

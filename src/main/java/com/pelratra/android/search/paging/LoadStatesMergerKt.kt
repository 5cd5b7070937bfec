package com.pelratra.android.search.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

/**
 * Folds every emitted [CombinedLoadStates] into a single [LoadStates] through a [LoadStatesMerger].
 */
fun Flow<CombinedLoadStates>.asMergedLoadStates(): Flow<LoadStates> {
    // Created once per call, so every collection of the returned flow shares this merger.
    val merger = LoadStatesMerger()
    // scan emits the merger's starting state first; the accumulator is unused because the merger
    // holds the state.
    return scan(merger.toLoadStates()) { _, combinedLoadStates ->
        merger.updateFromCombinedLoadStates(combinedLoadStates)
        merger.toLoadStates()
    }
}

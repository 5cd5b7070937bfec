/*
 * Maps each search progress event to the toolbar progress, so callers read progressState without
 * branching on the event type.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.common.ui.toolbar.ProgressState

sealed interface SearchProgressState {
    /** The progress the inline toolbar shows for this state. */
    val progressState: ProgressState

    data object Updated : SearchProgressState {
        override val progressState: ProgressState get() = ProgressState.InProgress
    }
    /**
     * Only Started depends on its flag, where true gives Complete and false gives InProgress;
     * Updated is always InProgress and Done is always Complete.
     */
    data class Started(val isSearchCompleted: Boolean) : SearchProgressState {
        override val progressState: ProgressState get() = if (isSearchCompleted) ProgressState.Complete else ProgressState.InProgress
    }
    data class Done(val isSearchCompleted: Boolean) : SearchProgressState {
        override val progressState: ProgressState get() = ProgressState.Complete
    }
}

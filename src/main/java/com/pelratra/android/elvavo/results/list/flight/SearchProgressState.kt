package com.pelratra.android.elvavo.results.list.flight

sealed interface SearchProgressState {
    /**
     * Updated carries no data, so there is one shared instance.
     */
    data object Updated : SearchProgressState
    data class Started(val isSearchCompleted: Boolean) : SearchProgressState
    data class Done(val isSearchCompleted: Boolean) : SearchProgressState
}

package app.search.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current state of one kind of search for every screen that shows it; each update is
 * handed on in a new SearchStateData.
 */
interface SearchStateStore<S : SearchState> {
    val searchFlow: StateFlow<SearchStateData<S>>

    fun updateSearchState(update: (S) -> S)

    fun clearSearchState()

    /** Hands the current state on again, under a new run id. */
    fun refreshSearchState() {
        updateSearchState { it }
    }

    /** Replaces the state with [changedData], or clears the search when it is null. */
    fun updateOrClearSearchState(changedData: S?) {
        if (changedData == null) {
            clearSearchState()
        } else {
            updateSearchState { changedData }
        }
    }
}

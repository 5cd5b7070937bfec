/*
 * Holds the flight search state in a StateFlow, wrapped in SearchStateData and starting as not
 * started. The setter, clearSearchState and callers all route changes through updateSearchState,
 * which replaces the wrapper atomically. A separate shared flow carries refresh requests that hold
 * no data.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.search.state.SearchStateData
import app.search.state.SearchStateStore
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FlightSearchRepository : SearchStateStore<FlightSearchState> {

    private val _search = MutableStateFlow(SearchStateData<FlightSearchState>(FlightSearchState.createNotStarted()))
    override val searchFlow: StateFlow<SearchStateData<FlightSearchState>> = _search.asStateFlow()

    /** The current state; setting it hands the given state on as the new one. */
    var searchState: FlightSearchState
        get() = _search.value.state
        set(value) {
            updateSearchState { value }
        }

    /**
     * With no replay, collectors that subscribe later miss earlier requests. The single extra slot
     * lets tryEmit buffer one pending request while collectors are busy. When there are no
     * subscribers, the request is dropped.
     */
    private val _updateSearchEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val updateSearchEventFlow = _updateSearchEvent.asSharedFlow()

    override fun updateSearchState(update: (FlightSearchState) -> FlightSearchState) {
        // update may run the lambda more than once under contention, so the passed function must
        // not have side effects.
        _search.update { current ->
            val newPollStateData = update(current.state)
            SearchStateData(newPollStateData)
        }
    }

    override fun clearSearchState() {
        updateSearchState { FlightSearchState.createNotStarted() }
    }

    fun updateSearch() {
        // The Boolean result is ignored. A request that finds the buffer full is simply lost.
        _updateSearchEvent.tryEmit(Unit)
    }
}

/*
 * Keeps the hotel search input in a LiveData and derives the mapped search state from it for
 * observers. Each HotelSearchData set on searchLiveData passes through buildState and mapper into
 * a SearchStateData, which feeds searchFlow and searchAsLiveData. updateSearchState writes to the
 * derived LiveData instead, on the main thread. setSearchData, clearSearchState and
 * refreshSearchState set values directly, so they must run on the main thread; postSearchValue and
 * refreshSearch may be called from any thread.
 */
package com.pelratra.android.search.hotels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import com.pelratra.android.core.toolkit.lifecycle.asMutable
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.search.state.SearchState
import app.search.state.SearchStateData
import app.search.state.SearchStateStore

class HotelSearchStateHolder(
    coroutineScope: CoroutineScope,
    private val mapper: HotelResultsMapper,
) : SearchStateStore<SearchState> {
    private val searchLiveData: MutableLiveData<HotelSearchData> =
        MutableLiveData<HotelSearchData>(HotelSearchState.HotelSearchStateBuilder().build())

    private val newSearchLiveData: MutableLiveData<SearchStateData<CyviTixState>> =
        searchLiveData
            .map {
                // Re-runs the mapper on every new search input while the derived LiveData has an
                // observer.
                SearchStateData(state = buildState(it))
            }.asMutable()

    /**
     * Eager sharing starts collecting at once, and the initial value is built from the current
     * input, so value is usable before the first emission.
     */
    override val searchFlow: StateFlow<SearchStateData<CyviTixState>> = newSearchLiveData.asFlow().stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        SearchStateData(state = buildState(searchLiveData.value)),
    )

    private fun buildState(data: HotelSearchData?): CyviTixState {
        // A null input, for example from postSearchValue(null), is mapped as a freshly built empty
        // search.
        val hotelSearchData = data ?: HotelSearchState.HotelSearchStateBuilder().build()
        return mapper.map(hotelSearchData)
    }

    /** The current search state; setting it hands the new state on to [searchFlow]. */
    var searchState: CyviTixState
        get() = searchFlow.value.state
        set(value) = updateSearchState { value }

    override fun clearSearchState() {
        searchLiveData.value = HotelSearchState.HotelSearchStateBuilder().build()
    }

    val currentCyviTixData: HotelSearchData
        get() = searchLiveData.value ?: HotelSearchState.HotelSearchStateBuilder().build()

    @property:JvmSuppressWildcards
    val searchAsLiveData: LiveData<CyviTixState>
        get() = newSearchLiveData.map {
            it.state
        }

    override fun refreshSearchState() {
        // Re-sets the same value so that observers fire and the state is mapped again.
        searchLiveData.value = searchLiveData.getValue()
    }

    override fun updateOrClearSearchState(changedData: SearchState?) {
        super.updateOrClearSearchState(changedData)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun updateSearchState(update: (SearchState) -> SearchState) {
        // The update runs later on the main thread, so reading searchState right after setting it
        // can still return the old state.
        mainHandler.post {
            // If the derived LiveData has no value yet, the update is dropped.
            newSearchLiveData.value?.let { e ->
                // The updated state is set as is, without checking that it is still a CyviTixState
                @Suppress("UNCHECKED_CAST")
                newSearchLiveData.value =
                    SearchStateData(state = update.invoke(e.state)) as SearchStateData<CyviTixState>
            }
        }
    }

    fun postSearchValue(searchData: HotelSearchData?) {
        // A null value is accepted and falls back to the empty search in buildState and
        // currentCyviTixData.
        searchLiveData.postValue(searchData)
    }

    fun refreshSearch() {
        // The value is read on the calling thread, then posted back unchanged to make the mapping
        // run again.
        searchLiveData.postValue(searchLiveData.value)
    }

    fun setSearchData(searchData: HotelSearchData) {
        searchLiveData.value = searchData
    }
}

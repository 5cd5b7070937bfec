/*
 * Turns each emission of the hotel search state into a StayFilterState for the filter UI, and
 * writes filter edits back through the search service. Each mapping runs on the default dispatcher
 * and fetches category configurations and the active and visible filters concurrently. Equal
 * states are dropped before the result is held as an eagerly started StateFlow, which is also
 * exposed as LiveData. Edits never touch the held active filter: they deep-copy it, change the
 * copy and pass it to setFilter.
 */
package com.pelratra.android.search.hotels.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.extensions.falseIfNull
import app.search.state.FilterRepository
import app.search.state.SearchStateData
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.core.coroutines.CoroutineDispatchers
import hotel.filter.config.FilterConfig
import hotel.filter.config.HotelFilterConfigRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import search.filter.selection.SearchFilterConfigurationsState
import search.filter.selection.SearchFilterSelection

class StayFilterRepository(
    externalCoroutineScope: CoroutineScope,
    val configHandler: HotelFilterConfigRouter,
    val cyviTixStateRepository: HotelSearchStateHolder,
    private val dispatchers: CoroutineDispatchers,
    val hotelSearchController: StaysSearchService,
    private val filterDataHandler: HotelFilterManager,
    private val stayFilterTracker: HotelFilterTracker,
) : FilterRepository {
    private val searchData = cyviTixStateRepository.searchFlow

    /**
     * Eager sharing starts collecting at construction, so value holds the empty StayFilterState()
     * until the first mapping completes. Equal consecutive states are skipped so observers are not
     * notified again. updateFilterConfig reads value synchronously and relies on this.
     */
    val filterState: StateFlow<StayFilterState> = searchData.map(::buildStayFilterState)
        .flowOn(dispatchers.default)
        .distinctUntilChanged()
        .stateIn(
            externalCoroutineScope,
            SharingStarted.Eagerly,
            StayFilterState(), // Initial state
        )

    private suspend fun buildStayFilterState(
        data: SearchStateData<CyviTixState>
    ): StayFilterState = coroutineScope {
        val state = data.state
        val activeFilter = state.activeFilter

        // With no active filter the configurations are empty. Otherwise one lookup per
        // HotelFilterCategory entry runs in parallel, and awaitAll keeps the results in the order
        // of the entries.
        val filterConfigurationsAsync = async {
            activeFilter?.let { hotelFilterData ->
                SearchFilterConfigurationsState(
                    configurations = HotelFilterCategory.entries.map { category ->
                        async {
                            configHandler.get(
                                category,
                                state,
                                hotelFilterData,
                            )
                        }
                    }.awaitAll()
                )
            } ?: SearchFilterConfigurationsState()
        }

        val filtersAsync = async { filterDataHandler.getActiveFilters(state, activeFilter) }
        val visibleFiltersAsync = async { filterDataHandler.getVisibleFilters(state, activeFilter) }
        // filtersAsync is awaited twice. The second await returns the same list without
        // recomputing, so activeFilterCount always equals the size of activeFilters.
        StayFilterState(
            currencyCode = state.currencyCode,
            filterData = activeFilter,
            activeFilterCount = filtersAsync.await().size,
            numberOfResults = state.visibleResultsCount,
            activeFilters = filtersAsync.await(),
            visibleFilters = visibleFiltersAsync.await(),
            yourFilterItems = state.activeYourFilters.associate {
                it.label to SearchFilterSelection(
                    id = it.label,
                    isEnabled = true,
                    label = it.label,
                    isSelected = it.isSelected,
                    priceText = null,
                )
            },
            filterConfigurations = filterConfigurationsAsync.await(),
            isStarsProhibited = state.isStarsProhibited.falseIfNull(),
            responseStatus = state.responseStatus,
        )
    }

    fun buildFilterStateAsLiveData(): LiveData<StayFilterState> {
        // The immediate main dispatcher delivers values without a re-dispatch when the collector
        // is already on the main thread.
        return filterState.asLiveData(dispatchers.main.immediate)
    }

    suspend fun resetAllFilters() {
        // Your filters are reset before the regular filters are cleared, and both calls run on the
        // default dispatcher.
        withContext(dispatchers.default) {
            hotelSearchController.resetYourFilters()
            hotelSearchController.clearFilters()
        }
    }

    suspend fun resetFilter(category: HotelFilterCategory) {
        withContext(dispatchers.default) {
            // Without an active filter the method returns without changing or tracking anything.
            val activeFilter = cyviTixStateRepository.searchState.activeFilter ?: return@withContext
            // The copy keeps the filter held in the search state unchanged until setFilter
            // replaces it.
            val hotelFilterData = activeFilter.deepCopy()!!
            filterDataHandler.resetFilterOf(category, hotelFilterData)
            hotelSearchController.setFilter(hotelFilterData)
            // The reset is tracked only after the new filter has been handed to setFilter.
            stayFilterTracker.trackFilterReset(category)
        }
    }

    fun resetYourFilter() {
        hotelSearchController.resetYourFilters()
    }

    fun toggleYourFilter(label: String) {
        hotelSearchController.toggleYourFilter(label)
    }

    /**
     * Applies [configure] to the first configuration of type [T] and, if it changed,
     * stores it in a copy of the active filter.
     */
    inline fun <reified T : FilterConfig> updateFilterConfig(configure: (T) -> T) {
        // The active filter comes from the current search flow value, but the config comes from
        // filterState's last built value. That value is computed asynchronously and may lag one
        // emission behind.
        cyviTixStateRepository.searchFlow.value.state.activeFilter?.let { activeFilter ->
            filterState.value.filterConfigurations.configurations
                .filterIsInstance<T>()
                .firstOrNull()
                ?.let { filterConfig ->
                    val newFilterConfig = configure(filterConfig)
                    // If configure returns an equal config, no copy is made and setFilter is not
                    // called.
                    if (newFilterConfig != filterConfig) {
                        val hotelFilterData = activeFilter.deepCopy()!!
                        configHandler.set(newFilterConfig, hotelFilterData)
                        hotelSearchController.setFilter(hotelFilterData)
                    }
                }
        }
    }

    fun updateFilter(filterChange: HotelFilterData.() -> Unit) {
        // When there is no active filter, filterChange is never invoked.
        cyviTixStateRepository.searchState.activeFilter?.let { activeFilter ->
            val hotelFilterData = activeFilter.deepCopy()!!
            hotelFilterData.filterChange()
            hotelSearchController.setFilter(hotelFilterData)
        }
    }

    fun updateFilterWithCheck(filterChange: HotelFilterData.() -> Boolean) {
        cyviTixStateRepository.searchState.activeFilter?.let { activeFilter ->
            val hotelFilterData = activeFilter.deepCopy()!!
            // The lambda both edits the copy and reports whether to apply it. If it returns false,
            // the edited copy is discarded.
            if (hotelFilterData.filterChange()) {
                hotelSearchController.setFilter(hotelFilterData)
            }
        }
    }
}

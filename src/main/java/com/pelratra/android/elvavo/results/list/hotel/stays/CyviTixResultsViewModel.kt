/*
 * Keeps a stay results list in step with three streams that start when the ViewModel is built.
 * Search state changes re-sort the list. Filter state changes reapply the filters and rebuild the
 * filter chip bar. Watched-alert values are copied into a StateFlow and a LiveData. Chips are
 * built off the main thread, are hidden until a completed search has visible filters, and are
 * sorted with active chips first, then by StayFilter order. Removing a price alert runs the
 * service call on IO, waits for its Rx result, and then reports that result on Main.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.StayFilterChipFormatter
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.StayFilterState
import com.pelratra.android.search.hotels.filters.ui.FilterType
import com.pelratra.android.elvavo.results.list.hotel.HotelPriceAlertCallbacks
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import filtertoolbar.FilterUiState
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import search.poll.SearchStatus
import search.results2.SearchResultItem
import sharing.Shareable

/**
 * ViewModel for the hotel search results screen.
 */
class CyviTixResultsViewModel(
    application: Application,
    postDisplayOnItemExpandedRunnable: PostDisplayOnItemExpandedRunnable?,
    elvaVoResultsOnItemExpandListener: ElvaVoResultsOnItemExpandListener,
    private val cyviTixFilterChipFormatter: StayFilterChipFormatter,
    private val stayFilterRepository: StayFilterRepository,
    private val staysSearchObservers: CyviTixObservers,
    private val staysPriceAlertRepositoryDelegate: HotelPriceAlertCallbacks,
    private val hotelSearchController: StaysSearchService,
    private val priceAlertResultBinding: PriceAlertWatcher,
) :
    StreamingListBookingSearchResultsViewModel<CyviTixState>(
        application,
        postDisplayOnItemExpandedRunnable,
        elvaVoResultsOnItemExpandListener,
    ) {

    /**
     * Written only by PriceAlertWatchCollector, so it always holds the last value the watch flow
     * emitted.
     */
    private val _isPriceAlertWatched = MutableStateFlow(false)

    /**
     * LiveData copy of the watched state; it reads false until the watch flow first emits.
     */
    val isPriceAlertToggled = MutableLiveData(false)

    /**
     * Bound reference created once at construction, so every read returns the same function
     * object.
     */
    internal val onSearchLocationUpdatedRef = ::onSearchLocationUpdated

    internal val stopWatchingSearchRef = ::stopWatchingSearch

    /**
     * One collector instance serves the single collection started in init.
     */
    private val priceAlertCollector = PriceAlertWatchCollector()

    init {
        viewModelScope.launch {
            // collectLatest drops handling of an older state when a newer one arrives before that
            // handling finishes.
            staysSearchObservers.searchState.collectLatest { onSortChange(it.state) }
        }
        viewModelScope.launch {
            // Filters are applied before the chips are rebuilt. Because buildFilterUiState
            // suspends, a newer state cancels a pending build, so stale chips are never written.
            stayFilterRepository.filterState.collectLatest { filterState ->
                filterState.filterData?.let { onFilterChange(it) }
                // This assignment runs back on the viewModelScope dispatcher once the
                // Default-dispatcher build returns.
                mutableFilterUiState.value = buildFilterUiState(filterState)
            }
        }
        viewModelScope.launch {
            // Plain collect, so every emitted value reaches the collector and none are skipped.
            priceAlertResultBinding.checkIfAlertIsWatched().collect(priceAlertCollector)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal suspend fun buildFilterUiState(filterState: StayFilterState): FilterUiState =
        withContext(Dispatchers.Default) {
            // Both conditions must pass. For example, visible filters under a still-running search
            // give Hidden.
            if (filterState.visibleFilters.isEmpty() || filterState.responseStatus != SearchStatus.Complete) {
                return@withContext FilterUiState.Hidden
            }

            val activeChipComparator = ActiveChipComparator()
            // Composed so that activity decides the order first and StayFilter order breaks ties.
            val chipStayFilterComparator = ChipStayFilterComparator(activeChipComparator)

            // Only enabled and visible your-filter entries become chips, and none of them
            // expands.
            val yourFilterItems = filterState.yourFilterItems.values.filter { it.isEnabled && it.isVisible }.map {
                // The chip key is the string form of this FilterType, built from the entry id.
                val value = FilterType.YourFilter("${it.id}")
                HorizontalFilterItem(
                    key = value.toString(),
                    name = it.label,
                    isActive = it.isSelected,
                    isExpandable = false,
                    value = value,
                )
            }

            // Builds one chip per visible filter. A null name from the formatter becomes an empty
            // label, and isExpandable keeps its default.
            val filterItems = filterState.visibleFilters.map { filter ->
                val value = FilterType.StayFilterType(filter)
                HorizontalFilterItem(
                    key = value.toString(),
                    name = cyviTixFilterChipFormatter.formatStayFilterChipName(filter, filterState).orEmpty(),
                    isActive = filterState.activeFilters.contains(filter),
                    value = value,
                )
            }

            // The count is taken from the state as is, not counted from the chips' isActive flags.
            FilterUiState.Loaded(
                filterState.activeFilterCount,
                (filterItems + yourFilterItems).sortedWith(chipStayFilterComparator),
            )
        }

    override fun onClearFilter(filterType: FilterType) {
        // The when covers both FilterType cases, and each reset runs inside viewModelScope.
        viewModelScope.launch {
            when (filterType) {
                is FilterType.StayFilterType -> stayFilterRepository.resetFilter(filterType.stayFilter)
                is FilterType.YourFilter -> stayFilterRepository.resetYourFilter()
            }
        }
    }

    fun deleteStaysPriceAlertV2(placement: PlacementType, priceAlerts: List<IrisPriceAlertUiModel>) {
        viewModelScope.launch {
            // The tracking step below runs only after await returns a result from the Rx call.
            val hotelSearchWatchResult = withContext(Dispatchers.IO) {
                hotelSearchController.stopWatchingSearch(priceAlerts).await()
            }
            withContext(Dispatchers.Main) {
                // Runs on Main with the result of stopWatchingSearch.
                staysPriceAlertRepositoryDelegate.trackAndUpdatePriceAlertState(
                    placement,
                    hotelSearchWatchResult,
                )
            }
        }
    }

    fun stopWatchingPriceAlertV2Search(priceAlerts: List<IrisPriceAlertUiModel>) {
        viewModelScope.launch {
            // Makes the same IO call as deleteStaysPriceAlertV2, without the tracking step.
            val hotelSearchWatchResult = withContext(Dispatchers.IO) {
                hotelSearchController.stopWatchingSearch(priceAlerts).await()
            }
        }
    }

    /**
     * Looks up the stay item identified by @param stayId in the current result items.
     */
    fun toggleSavedItemBadge(stayId: String) {
        viewModelScope.launch {
            val item = withContext(Dispatchers.Default) {
                // Gives null when items is null or no StayItemViewModel has a matching stayId.
                items.value?.firstOrNull { it is StayItemViewModel && it.stayId == stayId }
            }
        }
    }

    /**
     * An inner class, so each emitted value can be written straight into this ViewModel's state.
     */
    private inner class PriceAlertWatchCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            _isPriceAlertWatched.value = value
            // LiveData.value is set directly, which works because collection runs on
            // viewModelScope's main dispatcher.
            isPriceAlertToggled.value = value
            lastWatchedValue = value
        }
    }

    /**
     * The search's link as the toolbar's share hands it on; null until a poll names one (a failed
     * poll names an empty one).
     */
    val searchShareable: Shareable?
        get() = staysSearchObservers.searchState.value.state.sharingPath?.takeIf { it.isNotEmpty() }?.let(::StaySharingPath)

    /**
     * Wraps a non-empty sharing path as the Shareable handed to the toolbar.
     */
    class StaySharingPath(override val sharingPath: String) : Shareable

    // Puts active chips before inactive ones.
    private class ActiveChipComparator : Comparator<HorizontalFilterItem> {
        override fun compare(c1: HorizontalFilterItem, c2: HorizontalFilterItem): Int {
            // Arguments are reversed, so true sorts before false. With c1 active and c2 inactive,
            // compareValues(false, true) gives -1, which puts c1 first.
            return compareValues(c2.isActive, c1.isActive)
        }
    }

    // A comparator that ensures similarly active filter types are prioritized by StayFilter entry order.
    private class ChipStayFilterComparator(private val comparator: Comparator<HorizontalFilterItem>) :
        Comparator<HorizontalFilterItem> {
        override fun compare(item1: HorizontalFilterItem, item2: HorizontalFilterItem): Int {
            val activeChipComp = comparator.compare(item1, item2)
            if (activeChipComp != 0) {
                return activeChipComp
            }

            // Chips that are not stay filters get -1, so they come before any stay filter (ordinal
            // 0 or more) of the same activity.
            val i1 = (item1.value as? FilterType.StayFilterType)?.stayFilter?.ordinal ?: -1
            val i2 = (item2.value as? FilterType.StayFilterType)?.stayFilter?.ordinal ?: -1
            // Two your-filter chips both get -1 and compare equal.
            return Integer.compare(i1, i2)
        }
    }

    /**
     * Expects each item it receives to be a StayItemViewModel, since the cast is unchecked.
     */
    private object PriceAlertCreatedConsumer : Consumer<SearchResultItem> {
        override fun accept(item: SearchResultItem) {
            (item as StayItemViewModel).togglePriceAlertCreated()
        }

    }

}

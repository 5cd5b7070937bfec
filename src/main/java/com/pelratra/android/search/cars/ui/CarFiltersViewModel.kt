package com.pelratra.android.search.cars.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import carsearch.CarSearchState
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.cars.data.iris.network.CarAvailableResultsCountUseCase
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.core.coroutines.handleException
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.results.SearchUiState

class CarFiltersViewModel(
    app: Application,
    private val carAvailableResultsCountUseCase: CarAvailableResultsCountUseCase,
    private val carSearchStateRepository: CarSearchStateRepository,
    private val lannenexFilterChangesTracker: FilterTracking,
) : BaseViewModel(app) {

    companion object {
        const val DEBOUNCE_DELAY_MILLIS = 150L
    }

    val carSearchState = carSearchStateRepository.searchFlow

    val command = SingleLiveEvent<CarFiltersCommand>()

    private var resultsCountDebounceJob: Job? = null

    // Cancels the pending count request, then requests the count again after a short delay
    private suspend fun getDebouncedResultsCount() {
        // Each new request cancels the previous one, so only the latest filter change leads to a
        // count request.
        resultsCountDebounceJob?.cancel()
        resultsCountDebounceJob = viewModelScope.launch(handleException()) {
            // The delay runs before the network call, so each request reflects the filter state as
            // it is 150 ms later.
            delay(DEBOUNCE_DELAY_MILLIS)
            val resultsCount = carAvailableResultsCountUseCase.invoke()
            updateResultsCount(resultsCount)
        }
    }

    private fun resetFilterState(filterName: FilterKind, resetAction: CarFilterData.() -> Unit) {
        // The state is read once so the object mutated below is the same object handed back to the
        // repository.
        val searchState = currentSearchState
        val filters = searchState.filterData ?: return

        // Tracking happens only when filter data exists, and before the reset is applied.
        trackExpandResetToLannenex(filterName, true)
        filters.resetAction()
        // Filters are mutated in place, so nothing changes for other readers until this update.
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    val currentSearchState: CarSearchState
        get() = carSearchStateRepository.searchState

    private fun trackExpandResetToLannenex(filter: FilterKind, reset: Boolean) {
        val searchId = currentSearchState.searchId
        val action = if (reset) {
            FilterTracking.FilterChangeValue.RESET
        } else {
            FilterTracking.FilterChangeValue.EXPAND
        }
        lannenexFilterChangesTracker.trackCarsExpandCollapseReset(searchId, filter, action)
    }

    private fun updateResultsCount(resultsCount: Int?) {
        command.value = CarFiltersCommand.ResultsCount(resultsCount)
    }

    /**
     * Calls {@param block} with the current lists of your filters
     */
    private fun updateYourFilters(block: (List<StreamingPollYourFiltersEntry>, CarFilterData) -> Unit) {
        val searchState = currentSearchState
        val yourFilters = searchState.yourFilters
        val filter = searchState.filterData
        // With no saved filters or no filter data, the block is skipped and nothing is persisted.
        if (yourFilters.isEmpty() || filter == null) {
            return
        }
        block(yourFilters, filter)
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    fun getYourFilters(): List<StreamingPollYourFiltersEntry> {
        currentSearchState.adjustYourFilters()
        return currentSearchState.yourFilters
    }

    fun isSearchServerDriven(): Boolean = currentSearchState.isSearchServerDriven()

    fun getResultsCount() {
        if (isSearchServerDriven()) {
            // handleException keeps a failed count request from propagating out of viewModelScope.
            viewModelScope.launch(handleException()) {
                getDebouncedResultsCount()
            }
        } else {
            // A search that is not server driven counts its own filtered results synchronously,
            // with no delay or request.
            updateResultsCount(currentSearchState.getFilteredSortedResultsCount())
        }
    }

    /**
     * Filters have updated on the car search state. Persist in the repository.
     */
    fun onFilterStateChanged() {
        val searchState = currentSearchState
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    /**
     * Stores a car search state received by broadcast.
     */
    fun onNewBroadcastState(carSearchState: CarSearchState) {
        carSearchStateRepository.updateOrClearSearchState(carSearchState)
    }

    /**
     * Maps the current search UI state to one command. Each state sets one value, except ERROR,
     * which sets two.
     */
    fun onNewState() {
        val searchState = currentSearchState
        when (searchState.uiState) {
            SearchUiState.SEARCH_NOT_STARTED -> command.value = CarFiltersCommand.SearchNotStarted
            SearchUiState.SEARCH_STARTING, SearchUiState.SEARCH_STARTED, SearchUiState.FIRST_PHASE_COMPLETE -> command.value = CarFiltersCommand.Searching
            SearchUiState.ERROR -> {
                // Both values are set in order, so observers see Stopped and then the Error with
                // its cause.
                command.value = CarFiltersCommand.Stopped
                command.value = CarFiltersCommand.Error(searchState.fatalCause)
            }
            SearchUiState.EXPIRED -> command.value = CarFiltersCommand.Stopped
        }
    }

    /**
     * Resets the agencies filter
     */
    fun resetAgenciesFilterState() {
        resetFilterState(FilterKind.AGENCY) { resetAgency() }
    }

    /**
     * Set capacity to the default values
     */
    fun resetCapacityFilterState() {
        val searchState = currentSearchState
        val filterData = searchState.filterData ?: return

        // Capacity covers two filter kinds, so each one is tracked as a separate reset.
        trackExpandResetToLannenex(FilterKind.PASSENGERS, true)
        trackExpandResetToLannenex(FilterKind.BAGS, true)
        filterData.resetPassengers()
        filterData.resetBags()
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    /**
     * Resets car class filter to default values
     */
    fun resetCarClassFilterState() {
        resetFilterState(FilterKind.TYPE) { resetCarClass() }
    }

    /**
     * Resets car sharing value
     */
    fun resetCarSharingFilterState() {
        resetFilterState(FilterKind.CAR_SHARING) { resetCarSharing() }
    }

    /**
     * Resets the eco friendly selection
     */
    fun resetEcoFriendlyFilterState() {
        resetFilterState(FilterKind.ECO_FRIENDLY) { resetEcoFriendly() }
    }

    /**
     * Resets the car features
     */
    fun resetFeaturesFilterState() {
        resetFilterState(FilterKind.OPTIONS) { resetFeatures() }
    }

    /**
     * Resets the set of fees to its default values
     */
    fun resetFeesFilterState() {
        resetFilterState(FilterKind.KNOWN_FEES) { resetFees() }
    }

    /**
     * Reset filter selections
     */
    fun resetFilters() {
        val searchState = currentSearchState

        searchState.resetFilters()
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    /**
     * Resets the set of locations
     */
    fun resetLocationFilterState() {
        resetFilterState(FilterKind.LOCATION) { resetLocation() }
    }

    /**
     * Resets the set of policies
     */
    fun resetPoliciesFilterState() {
        resetFilterState(FilterKind.POLICIES) { resetPolicies() }
    }

    /**
     * Resets the price range to its default state
     */
    fun resetPriceFilterState() {
        resetFilterState(FilterKind.PRICE) { resetPrices() }
    }

    /**
     * Resets the sites list.
     */
    fun resetSitesFilterState() {
        resetFilterState(FilterKind.PROVIDER) { resetSites() }
    }

    /**
     * Resets the 'your filters' list.
     */
    fun resetYourFilters() {
        val searchState = currentSearchState
        val yourFilters = searchState.yourFilters
        val filter = searchState.filterData
        if (yourFilters.isEmpty() || filter == null) {
            return
        }
        yourFilters.forEach {
            // Passing apply = false clears every saved entry's selections from the current
            // filters.
            filter.apply(it.filterSelections, apply = false, trimChecked = true)
            // Marks the change as coming from the saved filters list.
            filter.lastChangeSource = FilterSource.FILTER_HISTORY
        }
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    /**
     * Toggle the selection of an item in the 'your filters list'. Assumes it will only ever be called
     * with filters that it was provided, although does check for the label being included in the
     * list of filters.
     */
    fun toggleYourFilter(label: String) {
        val searchState = currentSearchState
        val yourFilters = searchState.yourFilters
        val filter = searchState.filterData
        if (yourFilters.isEmpty() || filter == null) {
            return
        }

        // An unknown label changes no filters, but the state is still persisted below.
        val yourFilter = yourFilters.firstOrNull { it.label == label }
        yourFilter?.let {
            // The entry's selections are applied when it is unselected and removed when it is
            // selected, which toggles it.
            filter.apply(it.filterSelections, apply = !it.isSelected, trimChecked = false)
            filter.lastChangeSource = FilterSource.FILTER_HISTORY
        }

        carSearchStateRepository.updateOrClearSearchState(searchState)
    }
}

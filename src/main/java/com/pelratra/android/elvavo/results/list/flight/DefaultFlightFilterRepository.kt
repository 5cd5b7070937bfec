/*
 * Turns the flight search state stream into the filter state shown in the UI, and writes filter
 * resets and edits back into the search. searchFlow passes through SearchStateFilterCollector,
 * which drops states while the horizontal filter feature is off, then through
 * FilterStateMapCollector, which builds a FlightFilterState from each state. The result runs
 * upstream on the io dispatcher, skips repeated equal values and is held in a StateFlow. Methods
 * that change filters read flightSearchRepository.searchState, change its filterData through the
 * accessor or dispatcher, then call refreshSearchState so the stream emits again. Some of them
 * also start a new search. resetFiltersSelectionsIfNeeded and updateBagsFilter read
 * filterState.value, so they act on the last emitted state.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.search.state.SearchStateData
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.filterselection.FilterSelectionBroadcaster
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightFeesResponse
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.tracking.elvavo.FeeAssistantTracking
import com.pelratra.core.coroutines.CoroutineDispatchers
import flight.filter.BagsFlightFilterConfig
import flight.filter.FilterConfig
import flight.filter.FlightFilterController
import flight.filter.FlightFilterState
import flight.filter.FlightFilterType
import flight.filter.PaymentMethodsFlightFilterConfig as PaymentMethodsFilterConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import search.filter.selection.SearchFilterConfigurationsState

@Suppress("RedundantSuspendModifier")
internal class DefaultFlightFilterRepository(
    externalCoroutineScope: CoroutineScope,
    dispatchers: CoroutineDispatchers,
    private val flightSearchRepository: FlightSearchRepository,
    private val filterDataHandler: FlightFilterAccessor,
    private val configHandler: FlightFilterDispatcher,
    private val appConfig: AppFeatureConfig,
    private val filterSelectionBroadcaster: FilterSelectionBroadcaster,
) : FlightFilterController {

    /**
     * Eagerly starts collecting in externalCoroutineScope as soon as the object is built. Until
     * the first search state gets through, the value is an empty FlightFilterState(). The inner
     * classes get `this`; they rely on constructor properties that are already set by then.
     */
    override val filterState: StateFlow<FlightFilterState> =
        FilterStateFlow(SearchStateFlow(flightSearchRepository.searchFlow, this), this)
            .flowOn(dispatchers.io)
            .distinctUntilChanged()
            .stateIn(
                externalCoroutineScope,
                SharingStarted.Eagerly,
                FlightFilterState()
            )

    /**
     * Wraps searchFlow so that every collection goes through SearchStateFilterCollector.
     */
    private class SearchStateFlow(
        private val flow: Flow<SearchStateData<FlightSearchState>>,
        private val repository: DefaultFlightFilterRepository
    ) : Flow<SearchStateData<FlightSearchState>> {
        override suspend fun collect(collector: FlowCollector<SearchStateData<FlightSearchState>>) {
            flow.collect(SearchStateFilterCollector(collector, repository))
        }
    }

    // Passes search states on only while the horizontal flight filter feature is enabled.
    private class SearchStateFilterCollector<T>(
        private val collector: FlowCollector<T>,
        private val repository: DefaultFlightFilterRepository
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The flag is read again on every emission, so a change to it affects later states. A
            // dropped state leaves filterState at its previous value.
            if (repository.appConfig.Feature_Horizontal_Filter_Flights()) {
                collector.emit(value)
            }
        }
    }

    private class FilterStateFlow(
        private val flow: Flow<SearchStateData<FlightSearchState>>,
        private val repository: DefaultFlightFilterRepository
    ) : Flow<FlightFilterState> {
        /**
         * Each collection wraps the gated flow with FilterStateMapCollector, so one
         * FlightFilterState is emitted per search state that passes the gate.
         */
        override suspend fun collect(collector: FlowCollector<FlightFilterState>) {
            flow.collect(FilterStateMapCollector(collector, repository))
        }
    }

    // Maps each search state to the filter state shown in the UI.
    private class FilterStateMapCollector(
        private val collector: FlowCollector<FlightFilterState>,
        private val repository: DefaultFlightFilterRepository
    ) : FlowCollector<SearchStateData<FlightSearchState>> {
        override suspend fun emit(
            value: SearchStateData<FlightSearchState>
        ) {
            val state = value.state
            val filterData = state.filterData
            // Both sets are computed even when filterData is null; the accessor gets that null as
            // it is.
            val visibleFilters: Set<FlightFilterType> = repository.filterDataHandler.getVisibleFilters(state, filterData)
            val activeFilters: Set<FlightFilterType> = repository.filterDataHandler.getActiveFilters(state, filterData)
            // Without filter data there are no configurations. Otherwise there is one config for
            // each FlightFilterType entry, in entries order, so the list can be searched by config
            // type.
            val configurationsState: SearchFilterConfigurationsState<FilterConfig> = if (filterData != null) {
                SearchFilterConfigurationsState(configurations = FlightFilterType.entries.map { repository.configHandler.get(it, state, filterData) })
            } else {
                SearchFilterConfigurationsState()
            }
            // The applied count is the size of activeFilters; for example, {BAGS, PAYMENT_METHODS}
            // gives 2.
            collector.emit(
                FlightFilterState(
                    state.currencyCode,
                    activeFilters.size,
                    activeFilters,
                    visibleFilters,
                    filterConfigurations = configurationsState,
                )
            )
        }
    }

    /**
     * With null filterData this returns with no refresh and no search. Otherwise it resets every
     * type, refreshes once and searches once.
     */
    override suspend fun resetAllFilters() {
        val state = flightSearchRepository.searchState
        val filterData = state.filterData ?: return

        for (filter in FlightFilterType.entries) {
            filterDataHandler.resetFilterOf(state, filter, filterData)
        }

        flightSearchRepository.refreshSearchState()
        updateSearch()
    }

    override suspend fun resetFilter(filter: FlightFilterType) {
        val searchState = flightSearchRepository.searchState
        val filterData = searchState.filterData
            ?: return

        filterDataHandler.resetFilterOf(searchState, filter, filterData)

        flightSearchRepository.refreshSearchState()

        // Only these two filters start a new search. Other resets just refresh, so the stream
        // emits the local result.
        if (filter == FlightFilterType.BAGS || filter == FlightFilterType.PAYMENT_METHODS) {
            updateSearch()
        }
    }

    override suspend fun resetFiltersSelectionsIfNeeded() {
        val searchState: FlightSearchState = flightSearchRepository.searchState
        val filterData: FlightFilterData = searchState.filterData
            ?: return
        // This uses the last emitted UI state, which can differ from searchState if an emission is
        // still pending or was gated off.
        val paymentMethodFilter: PaymentMethodsFilterConfig? =
            filterState.value.filterConfigurations.configurations
                .filterIsInstance<PaymentMethodsFilterConfig>()
                .firstOrNull()

        // This runs only when a payment config exists and is not applied; a missing config skips
        // it. Only the selections are reset, and no search is started.
        if (paymentMethodFilter?.isApplied == false) {
            filterDataHandler.resetFilterOfSelections(searchState, FlightFilterType.PAYMENT_METHODS, filterData)
            flightSearchRepository.refreshSearchState()
        }
    }

    /**
     * Copies the bag choice from the last emitted UI state onto the current request. It does this
     * only when a bags config exists and the fees response has bag fees enabled. It starts no
     * refresh and no search.
     */
    override fun updateBagsFilter() {
        val configurations: List<FilterConfig> = filterState.value.filterConfigurations.configurations
        val bagsState: BagsFlightFilterConfig? = configurations.filterIsInstance<BagsFlightFilterConfig>().firstOrNull()

        if (bagsState != null) {
            val searchState: FlightSearchState = flightSearchRepository.searchState
            val request: StreamingFlightSearchRequest? = searchState.request
            val feesResponse: FlightFeesResponse? = searchState.feesResponse

            if (feesResponse?.hasBagFeesEnabled() == true) {
                val currentCarryOn: Int = request?.carryOnBagsCount ?: 0
                val currentChecked: Int = request?.checkedBagsCount ?: 0
                val newChecked: Int = bagsState.checkedBags ?: 0
                val newCarryOn: Int = bagsState.carryOnBags ?: 0

                // Tracking fires on every call that reaches this point, even when the counts are
                // unchanged.
                FeeAssistantTracking.onIncludeBagsTapped(newChecked, newCarryOn)

                // This compares against the nullable config values, so a null config count against
                // a request count of 0 still counts as a change. Example: request carry-on 0 and
                // checked 1, config carry-on 1 and checked 1, gives carry-on fee on and checked 1.
                // With a null request, nothing is written.
                if (currentCarryOn != bagsState.carryOnBags || currentChecked != bagsState.checkedBags) {
                    // The carry-on count becomes a flag, true for any count above 0, while the
                    // checked count is written as a number.
                    request?.setIncludeCarryOnFee((bagsState.carryOnBags ?: 0) > 0)
                    request?.checkedBagsCount = bagsState.checkedBags ?: 0
                }
            }
        }
    }

    /**
     * With no filter data the config is dropped. Otherwise the state is refreshed, but no new
     * search starts here. The change is the user's, handed on to the filter change listener as
     * the results view model's setUserLastFilterChanges hands on the filter bar's changes.
     */
    override fun updateConfig(config: FilterConfig) {
        val state = flightSearchRepository.searchState
        val data = state.filterData
            ?: return
        configHandler.set(config, state, data)
        // The source is set before the refresh and the broadcast, so both see USER.
        data.lastChangeSource = FilterSource.USER
        flightSearchRepository.refreshSearchState()
        filterSelectionBroadcaster.broadcastFilterUpdate(state)
    }

    override fun updateSearch() {
        flightSearchRepository.updateSearch()
    }

    override fun toggleYourFilter(label: String) {
    }

    override fun resetYourFilter() {
    }
}

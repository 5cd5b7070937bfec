/*
 * Drives a flight filters sheet by joining screen-local choices in userState with the controller's
 * shared filterState into two UI flows, and by turning each FilterAction into an edit of one
 * filter configuration. Most edits read a snapshot from filterRepository.filterState.value, take
 * the first configuration of the needed class, build a modified copy and pass it to updateConfig.
 * The controller's state flow then feeds the change back into both UI flows. Apply and reset
 * branch on selectedFilter, which submitShownFilterState sets. Effects such as dismissing the
 * sheet are sent through dispatchCommand.
 */
package com.pelratra.android.search.flight.filters.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BrandConfig
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.core.util.Logger
import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection
import search.filter.selection.selectAll
import search.filter.selection.toggleItem
import com.pelratra.android.search.filters.ui.ItemGrouping
import com.pelratra.android.search.filters.ui.OptionCountProvider
import com.pelratra.android.search.filters.ui.SearchFilterState
import com.pelratra.android.search.filters.ui.SectionExpansion
import flight.filter.AircraftFlightFilterConfig
import flight.filter.AirlinesFlightFilterConfig
import flight.filter.AirportsFlightFilterConfig
import flight.filter.BagsFlightFilterConfig
import flight.filter.BookingSitesFlightFilterConfig
import flight.filter.CabinClassFlightFilterConfig
import flight.filter.DurationFlightFilterConfig
import flight.filter.FeeAssistantTracker
import flight.filter.FlexDatesFlightFilterConfig as FlexDatesFilterConfig
import flight.filter.FlexDatesFlightFilterConfig.FlexItem.RalviLor as RalviLorItem
import flight.filter.FlexDatesFlightFilterConfig.FlexItem.FlexPrice as FlexPriceItem
import flight.filter.FlightFilterController
import flight.filter.FlightFilterType
import flight.filter.FlightPriceFilterConfig
import flight.filter.InstantBookingFlightFilterConfig as InstantBookingFilterConfig
import flight.filter.LayoverAirportsFlightFilterConfig as LayoverAirportsFilterConfig
import flight.filter.PaymentMethodsFlightFilterConfig as PaymentMethodsFilterConfig
import flight.filter.QualityFlightFilterConfig as QualityFilterConfig
import flight.filter.StopsFlightFilterConfig
import flight.filter.TimesFlightFilterConfig
import flight.filter.TransportationFlightFilterConfig
import com.pelratra.core.coroutines.handleException
import com.pelratra.android.search.flight.filters.ui.FilterSelection2 as FilterSelection
import com.pelratra.android.search.flight.filters.ui.FlightFilterState as FlightFilterUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

/**
 * ViewModel for the flight filters screen.
 */
internal class FlightFilterViewModel(
    application: Application,
    private val filterRepository: FlightFilterController,
    private val flightFilterUiStateFactory: FlightFilterUiStateFactory,
    private val filterOptionLimitationProvider: OptionCountProvider,
    private val flightFilterTracker: FeeAssistantTracker,
    appFeatures: BrandConfig.ArConfig,
) : ComposeViewModel(application) {

    /**
     * Bounds for the bag handlers: an incremented count is accepted only up to its MAX value, and
     * a decremented count only down to DEFAULT_BAGS_COUNT. A count outside these bounds is dropped
     * without tracking or any config change.
     */
    companion object {
        private const val DEFAULT_BAGS_COUNT = 0
        private const val MAX_CARRY_ON_BAGS_COUNT = 1
        private const val MAX_CHECKED_BAGS_COUNT = 2
    }

    /**
     * Holds per-screen choices: which filter is shown, section expansion and item limits. It is
     * changed only through update, so each change is an atomic copy of the previous state.
     */
    private val userState = MutableStateFlow(FlightFilterUserState())
    /**
     * combine emits nothing until every source has emitted once. When the feature config gives no
     * availability stream, flowOf(false) still emits a single value so that uiState can be
     * produced, and the estimate stays hidden.
     */
    private val talraLioEstimateVisible = appFeatures.talraLioToolAvailability?.asFlow() ?: flowOf(false)
    
    // Common UI state built from the user state and the filter state
    val commonUiState = userState
        .combine(filterRepository.filterState) { state, filterState -> 
            flightFilterUiStateFactory.buildCommonState(userState = state, filterState = filterState)
        }
        .distinctUntilChanged()
        .defaultStateIn(SearchFilterState())

        
    // Flight-specific UI state
    val uiState = combine(
        userState,
        talraLioEstimateVisible,
        filterRepository.filterState
    ) { state, talraLioVisible, filterState ->
        flightFilterUiStateFactory.buildFilterState(
            userState = state, 
            talraLioEstimateVisible = talraLioVisible,
            filterState = filterState
        )
    }
        .distinctUntilChanged()
        .defaultStateIn(FlightFilterUiState.Loading)

    /**
     * Routes each action to one handler. SelectAll and ClearAll both become
     * FlightFilterOption.All, with true or false, and ToggleItem becomes ToggleSingle. Some
     * handlers launch a coroutine in viewModelScope. Others, namely the flex-date, stop-by-leg and
     * bag handlers, run synchronously on the caller's thread.
     */
    fun submitEvent(event: FilterAction) {
        when (event) {
            // Dismissing only emits the effect. Nothing is applied or reset, so configs already
            // pushed through updateConfig stay as they are.
            FilterAction.DismissSheet -> dispatchCommand(FlightFilterEffect.DismissDialog)
            FilterAction.ApplyFilter -> applyFilter()
            FilterAction.ResetFilter -> resetFilter()
            is FilterAction.ToggleItem -> updateSelectionFilterConfig(
                FlightFilterOption.ToggleSingle(event.id, event.optionFilter)
            )
            is FilterAction.ToggleStopItem -> toggleStopFilter(event.position, event.id)
            is FilterAction.ToggleStopByLegItem -> toggleStopByLegFilter(event.position, event.id)
            is FilterAction.SelectAll -> updateSelectionFilterConfig(
                FlightFilterOption.All(true, event.optionFilter)
            )
            is FilterAction.ClearAll -> updateSelectionFilterConfig(
                FlightFilterOption.All(false, event.optionFilter)
            )
            is FilterAction.ToggleExpandedSelectionMode -> toggleExpandSelectionModeFor(event.optionFilter)
            is FilterAction.UpdatePriceSelectionFinished -> submitPriceSelection(event.range)
            is FilterAction.ToggleGroupByAlliance -> toggleGroupByAlliance(event.isEnabled)
            is FilterAction.ToggleYourFilter -> toggleYourFilter(event.id)
            is FilterAction.UpdateTimesSelectionFinished -> submitTimesSelection(
                event.position, event.isTakeOff, event.range
            )
            is FilterAction.IncrementCarryOnBags -> incrementCarryOnBags(event.carryOnBags)
            is FilterAction.DecrementCarryOnBags -> decrementCarryOnBags(event.carryOnBags)
            is FilterAction.IncrementCheckedBags -> incrementCheckedBags(event.checkedBags)
            is FilterAction.DecrementCheckedBags -> decrementCheckedBags(event.checkedBags)
            // Purely navigational: no filter state changes here.
            FilterAction.OpenEstimateBaggageScreen -> dispatchCommand(FlightFilterEffect.OpenEstimateBaggageScreen)
            is FilterAction.UpdateDurationSelectionFinished -> submitDurationSelection(
                event.position, event.isLayover, event.range
            )
            is FilterAction.ToggleRalviLor -> toggleRalviLor(event.position)
            is FilterAction.ToggleFlexPrice -> toggleFlexPrice(event.position)
        }
    }

    /**
     * Called when the sheet opens. An Invalid state is logged, but processing continues and falls
     * back to the all-filters view. Every call rebuilds the expansion and grouping maps, so expand
     * toggles made earlier are discarded.
     */
    fun submitShownFilterState(filter: ShownFilterState) {
        if (filter is ShownFilterState.Invalid) {
            Logger.error(message = "Invalid filter state")
        }
        userState.update { state ->
            val userSelection = when (val selection = (filter as? ShownFilterState.FilterSelected)?.filterType) {
                null -> {
                    FilterSelection.AllFilters
                }
                else -> FilterSelection.IndividualFilter(selection)
            }
            // Only categories present in this map can be expanded later. In a single-filter view
            // only the two airport lists are included. For example,
            // ToggleExpandedSelectionMode(AIRLINES) in that view is logged and ignored by
            // toggleExpandSelectionModeFor.
            val expandedModes = when (userSelection) {
                FilterSelection.AllFilters -> mapOf(
                    FlightFilterCategory.AIRLINES to SectionExpansion.Collapsed,
                    FlightFilterCategory.AIRPORTS to SectionExpansion.Collapsed,
                    FlightFilterCategory.LAYOVER_AIRPORTS to SectionExpansion.Collapsed,
                    FlightFilterCategory.BOOKING_SITES to SectionExpansion.Collapsed,
                    FlightFilterCategory.PAYMENT_METHODS to SectionExpansion.Collapsed,
                )
                is FilterSelection.IndividualFilter -> mapOf(
                    FlightFilterCategory.AIRPORTS to SectionExpansion.Collapsed,
                    FlightFilterCategory.LAYOVER_AIRPORTS to SectionExpansion.Collapsed,
                )
            }
            // Every list category gets the same limit, read from the provider at the moment of
            // this call. If the provider gives 5, each list starts as LimitedItems(5).
            val itemGrouping = filterOptionLimitationProvider.numberOfItems.let {
                mapOf(
                    FlightFilterCategory.AIRLINES to ItemGrouping.LimitedItems(it),
                    FlightFilterCategory.AIRPORTS to ItemGrouping.LimitedItems(it),
                    FlightFilterCategory.LAYOVER_AIRPORTS to ItemGrouping.LimitedItems(it),
                    FlightFilterCategory.BOOKING_SITES to ItemGrouping.LimitedItems(it),
                    FlightFilterCategory.PAYMENT_METHODS to ItemGrouping.LimitedItems(it)
                )
            }
            // copy keeps every other user-state field unchanged.
            state.copy(
                selectedFilter = userSelection,
                expandedModes = expandedModes,
                expandTypes = itemGrouping
            )
        }
    }

    
    /**
     * Launched in viewModelScope, and exceptions go to handleException. If a controller call
     * throws, the coroutine stops before the dismiss effect is sent, so the sheet stays open.
     */
    private fun applyFilter() = viewModelScope.launch(handleException()) {
        
        
        // In the all-filters view, edits have already been pushed through updateConfig one by one,
        // so nothing more is sent to the controller here.
        when (val filterSelection = userState.value.selectedFilter) {
            FilterSelection.AllFilters -> {
                // No-op
            }
            is FilterSelection.IndividualFilter -> {
                // For BAGS, updateBagsFilter runs before updateSearchIfNeeded, so the bags change
                // is pushed before the search update is requested.
                if (filterSelection.type == FlightFilterType.BAGS) {
                    filterRepository.updateBagsFilter()
                }
                updateSearchIfNeeded(filterSelection.type)
            }
        }

        // Reached on both branches once the controller calls have returned.
        dispatchCommand(FlightFilterEffect.DismissDialog)
    }

    /**
     * Reads the flex-dates config synchronously and returns silently when none exists.
     */
    private fun toggleRalviLor(position: Int) {
        val flexFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
            .filterIsInstance<FlexDatesFilterConfig>().firstOrNull()
            ?: return

        // Only RalviLorItem should change selection on click.
        val clickedItem = flexFilterConfig.flexData.getOrNull(position)
        // An out-of-range position gives null, which is not a RalviLorItem, so the config passes
        // through unchanged.
        val updatedConfig = if (clickedItem is RalviLorItem) {
            // Toggle the selection state of the RalviLorItem. Selection is not mutually exclusive.
            val updatedItem = clickedItem.copy(isSelected = !clickedItem.isSelected)
            // Only the element at position is replaced; for example, position 2 flips element 2
            // and leaves every other item untouched.
            flexFilterConfig.copy(
                flexData = flexFilterConfig.flexData.mapIndexed { index, item ->
                    if (index == position) updatedItem else item
                }
            )
        } else {
            // If the clicked item is not a RalviLorItem, don't modify the selection.
            flexFilterConfig
        }
        // Called even when the config is unchanged, so the same config is pushed back.
        filterRepository.updateConfig(updatedConfig)
    }

    /**
     * Reads the flex-dates config synchronously and returns silently when none exists. An
     * out-of-range position yields null, so the config passes through unchanged.
     */
    private fun toggleFlexPrice(position: Int) {
        val flexFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
            .filterIsInstance<FlexDatesFilterConfig>().firstOrNull()
            ?: return

        val clickedItem = flexFilterConfig.flexData.getOrNull(position)

        // When a FlexPriceItem is clicked, refresh the selection of the RalviLorItems based on their matching price values.
        val updatedConfig = if (clickedItem is FlexPriceItem) {
            val retValue = clickedItem.returnValue
            val deptValue = clickedItem.departValue
            // Example: with returnValue 120 and departValue 95, a return item valued 120 becomes
            // selected, a return item valued 80 becomes deselected, and a depart item valued 95
            // becomes selected. Earlier selections are replaced, not merged.
            val newFlexData = flexFilterConfig.flexData.map { item ->
                if (item is RalviLorItem) {
                    // Select only dates of the same direction (return/depart) matching item's price.
                    val matchingPriceValue = if (item.isReturn) retValue else deptValue
                    item.copy(isSelected = item.value == matchingPriceValue)
                } else {
                    // FlexPrice items and any other non-RalviLor entries keep their state.
                    item
                }
            }
            flexFilterConfig.copy(flexData = newFlexData)
        } else {
            // If the clicked item is not a FlexPriceItem, don't modify the selection.
            flexFilterConfig
        }
        // Pushed even when no FlexPrice item was clicked.
        filterRepository.updateConfig(updatedConfig)
    }

    /**
     * Resetting sends no dismiss effect and no search update. In the all-filters view every filter
     * is reset; otherwise only the shown type is reset.
     */
    private fun resetFilter() = viewModelScope.launch(handleException()) {
        
        when (val filterSelection = userState.value.selectedFilter) {
            FilterSelection.AllFilters -> filterRepository.resetAllFilters()
            is FilterSelection.IndividualFilter -> filterRepository.resetFilter(filterSelection.type)
        }
    }

    /**
     * Only PAYMENT_METHODS and BAGS call updateSearch; every other type returns without calling
     * the controller.
     */
    private fun updateSearchIfNeeded(filter: FlightFilterType) {
        if (filter == FlightFilterType.PAYMENT_METHODS) {
            filterRepository.updateSearch()
        } else if (filter == FlightFilterType.BAGS) {
            filterRepository.updateSearch()
        }
    }

    /**
     * Flips only categories already in expandedModes, using the section's own toggle().
     */
    private fun toggleExpandSelectionModeFor(filter: FlightFilterCategory) {
        userState.update { currentState ->
            currentState.expandedModes[filter]?.let {
                currentState.copy(expandedModes = currentState.expandedModes + (filter to it.toggle()) )
            } ?: run {
                // A missing category is logged, and the unchanged state is returned, which update
                // stores as-is.
                Logger.error(message = "Toggle expand mode for non existing filter: $filter")
                currentState
            }
        }
    }

    /**
     * Within the range at position, selects the stop whose id equals itemId and deselects all
     * others, so it acts as a single choice, not a flip. Example: stops a, b, c with b selected;
     * clicking c leaves only c selected, and clicking b again keeps b selected.
     */
    private fun toggleStopFilter(position: Int, itemId: String) = viewModelScope.launch(handleException()) {
        val stopConfig = filterRepository.filterState.value.filterConfigurations
            .configurations
            .filterIsInstance<StopsFlightFilterConfig>()
            .firstOrNull() ?: return@launch

        // mapValues keeps the keys and replaces only the selection flags. An out-of-range position
        // yields null.
        val currentStop = stopConfig.rangedStops.getOrNull(position)
            ?.stops
            ?.mapValues { (_, value) ->
                value.copy(isSelected = value.id == itemId)
            }

        val stopFilterConfig = if (currentStop != null) {
            // Marks the selection as made on the non-leg list, and rewrites only the range at
            // position.
            stopConfig.copy(
                isLastStopsSelectionByLeg = false,
                rangedStops = stopConfig.rangedStops.mapIndexed { index, ranged ->
                    ranged.copy(stops = if (index == position) currentStop else ranged.stops)
                }
            )
        } else {
            // An invalid position still pushes the unchanged config.
            stopConfig
        }

        filterRepository.updateConfig(stopFilterConfig)
    }

    /**
     * Same single-choice rule as toggleStopFilter, but it edits rangedStopsByLeg, sets
     * isLastStopsSelectionByLeg to true and runs synchronously without launching.
     */
    private fun toggleStopByLegFilter(position: Int, itemId: String) {
        val stopConfig = filterRepository.filterState.value.filterConfigurations
            .configurations
            .filterIsInstance<StopsFlightFilterConfig>()
            .firstOrNull() ?: return

        val currentStop = stopConfig.rangedStopsByLeg.getOrNull(position)
            ?.stops
            ?.mapValues { (_, value) ->
                value.copy(isSelected = value.id == itemId)
            }

        val stopFilterConfig = if (currentStop != null) {
            stopConfig.copy(
                isLastStopsSelectionByLeg = true,
                rangedStopsByLeg = stopConfig.rangedStopsByLeg.mapIndexed { index, ranged ->
                    ranged.copy(stops = if (index == position) currentStop else ranged.stops)
                }
            )
        } else {
            stopConfig
        }

        filterRepository.updateConfig(stopFilterConfig)
    }

    /**
     * Each branch finds the first config of the category's class and returns silently when there
     * is none. The new item map comes from updateItems. The AIRLINES branch names the items
     * parameter; the other branches pass the map positionally, so it goes to each config's first
     * constructor parameter.
     */
    private fun updateSelectionFilterConfig(selection: FlightFilterOption) = viewModelScope.launch(handleException()) {
        val filterState = filterRepository.filterState.value

        val configurations = filterState.filterConfigurations
        val curConfigurations = configurations.configurations
        when (selection.optionFilter) {
            FlightFilterCategory.AIRLINES -> {
                val airlinesFilterConfig = curConfigurations
                    .filterIsInstance<AirlinesFlightFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(
                    airlinesFilterConfig.copy(items = airlinesFilterConfig.updateItems(selection))
                )
            }
            FlightFilterCategory.AIRPORTS -> {
                val airportsFilterConfig = curConfigurations
                    .filterIsInstance<AirportsFlightFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(airportsFilterConfig.copy(airportsFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.LAYOVER_AIRPORTS -> {
                val layoverAirportsFilterConfig = curConfigurations
                    .filterIsInstance<LayoverAirportsFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(layoverAirportsFilterConfig.copy(layoverAirportsFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.AIRCRAFT -> {
                val aircraftFilterConfig = curConfigurations
                    .filterIsInstance<AircraftFlightFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(aircraftFilterConfig.copy(aircraftFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.CABIN_CLASS -> {
                val cabinClassFilterConfig = curConfigurations
                    .filterIsInstance<CabinClassFlightFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(cabinClassFilterConfig.copy(cabinClassFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.BOOKING_SITES -> {
                val bookingSitesFilterConfig = curConfigurations
                    .filterIsInstance<BookingSitesFlightFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(bookingSitesFilterConfig.copy(bookingSitesFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.FLIGHT_QUALITY -> {
                val qualityFilterConfig = curConfigurations
                    .filterIsInstance<QualityFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(qualityFilterConfig.copy(qualityFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.TRANSPORTATION_TYPE -> {
                val transportationFilterConfig = curConfigurations
                    .filterIsInstance<TransportationFlightFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(transportationFilterConfig.copy(transportationFilterConfig.updateItems(selection)))
            }
            FlightFilterCategory.PAYMENT_METHODS -> {
                val paymentMethodsFilterConfig = curConfigurations
                    .filterIsInstance<PaymentMethodsFilterConfig>()
                    .firstOrNull() ?: return@launch
                // The new map is computed once and used both for tracking and for the config
                // update.
                val newItemsState = paymentMethodsFilterConfig.updateItems(selection)
                if (selection is FlightFilterOption.ToggleSingle) {
                    // Only single toggles are tracked, with the item's new selection; an id
                    // missing from the map is reported as false. SelectAll and ClearAll are not
                    // tracked.
                    flightFilterTracker.trackPaymentMethod(selection.id, newItemsState[selection.id]?.isSelected ?: false)
                }
                filterRepository.updateConfig(paymentMethodsFilterConfig.copy(items = newItemsState))
            }
            FlightFilterCategory.INSTANT_BOOKING -> {
                val instantFilterConfig = curConfigurations
                    .filterIsInstance<InstantBookingFilterConfig>()
                    .firstOrNull() ?: return@launch
                filterRepository.updateConfig(instantFilterConfig.copy(instantFilterConfig.updateItems(selection)))
            }
        }
    }

    /**
     * The whole range is replaced with the value from the UI; no clamping happens here.
     */
    private fun submitPriceSelection(range: IntRange) = viewModelScope.launch(handleException()) {
        val config = filterRepository.filterState
            .value
            .filterConfigurations
            .configurations
            .filterIsInstance<FlightPriceFilterConfig>()
            .firstOrNull() ?: return@launch

        filterRepository.updateConfig(config.copy(range = range))
    }

    /**
     * position picks a leg and isLayover picks which of its two ranges to replace.
     */
    private fun submitDurationSelection(
        position: Int,
        isLayover: Boolean,
        range: ClosedFloatingPointRange<Float>
    ) = viewModelScope.launch(handleException()) {
        val config = filterRepository.filterState
            .value
            .filterConfigurations
            .configurations
            .filterIsInstance<DurationFlightFilterConfig>()
            .firstOrNull() ?: return@launch

        // An out-of-range position gives null, and the config is then pushed unchanged.
        val currentDuration = config.layoverAndLegDurations.getOrNull(position)
        val newDuration = if (currentDuration == null) {
            null
        } else if (isLayover) {
            // A leg without a layover range keeps null because of ?.copy, so the edit has no
            // effect. The same holds for legLength.
            currentDuration.copy(layover = currentDuration.layover?.copy(selectedRange = range))
        } else {
            currentDuration.copy(legLength = currentDuration.legLength?.copy(selectedRange = range))
        }

        filterRepository.updateConfig(
            if (newDuration != null) {
                config.copy(
                    layoverAndLegDurations = config.layoverAndLegDurations.mapIndexed { index, duration ->
                        if (index == position) newDuration else duration
                    }
                )
            } else {
                config
            }
        )
    }

    /**
     * isTakeOff picks the take-off list or the landing list, and only the entry at position gets
     * the new range.
     */
    private fun submitTimesSelection(
        position: Int,
        isTakeOff: Boolean,
        range: IntRange
    ) = viewModelScope.launch(handleException()) {

        val config = filterRepository.filterState
            .value
            .filterConfigurations
            .configurations
            .filterIsInstance<TimesFlightFilterConfig>()
            .firstOrNull() ?: return@launch

        // updatedConfig is null when position is out of range for the chosen list.
        val updatedConfig = if (isTakeOff) {
            config.takeOffTimes
                .updateSelectionForPosition(position, range)
                ?.let { config.copy(takeOffTimes = config.takeOffTimes.updateItem(position, it)) }
        } else {
            config.landingAtTimes
                .updateSelectionForPosition(position, range)
                ?.let { config.copy(landingAtTimes = config.landingAtTimes.updateItem(position, it)) }
        }
        // A null result falls back to the unchanged config, which is still pushed.
        filterRepository.updateConfig(updatedConfig ?: config)
    }

    /**
     * The count is the new value from the UI. Values up to 1 pass; a 2 is dropped. Tracking runs
     * before the config lookup, so it is recorded even when no bags config exists. No search
     * update is made here; applyFilter does that in the bags view.
     */
    private fun incrementCarryOnBags(carryOnBagsCount: Int) {
        if (carryOnBagsCount <= MAX_CARRY_ON_BAGS_COUNT) {
            flightFilterTracker.trackCarryOnBagsIncremented(carryOnBagsCount)
            val bagsFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
                .filterIsInstance<BagsFlightFilterConfig>()
                .firstOrNull() ?: return
            filterRepository.updateConfig(bagsFilterConfig.copy(carryOnBags = carryOnBagsCount))
        }
    }

    /**
     * Any count of 0 or more passes; a -1 is dropped.
     */
    private fun decrementCarryOnBags(carryOnBagsCount: Int) {
        if (carryOnBagsCount >= DEFAULT_BAGS_COUNT) {
            flightFilterTracker.trackCarryOnBagsDecremented(carryOnBagsCount)
            val bagsFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
                .filterIsInstance<BagsFlightFilterConfig>()
                .firstOrNull() ?: return
            filterRepository.updateConfig(bagsFilterConfig.copy(carryOnBags = carryOnBagsCount))
        }
    }

    /**
     * Values up to 2 pass; a 3 is dropped without tracking.
     */
    private fun incrementCheckedBags(checkedBagsCount: Int) {
        if (checkedBagsCount <= MAX_CHECKED_BAGS_COUNT) {
            flightFilterTracker.trackCheckedBagsIncremented(checkedBagsCount)
            val bagsFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
                .filterIsInstance<BagsFlightFilterConfig>()
                .firstOrNull() ?: return
            filterRepository.updateConfig(bagsFilterConfig.copy(checkedBags = checkedBagsCount))
        }
    }

    /**
     * Any count of 0 or more passes; a -1 is dropped.
     */
    private fun decrementCheckedBags(checkedBagsCount: Int) {
        if (checkedBagsCount >= DEFAULT_BAGS_COUNT) {
            flightFilterTracker.trackCheckedBagsDecremented(checkedBagsCount)
            val bagsFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
                .filterIsInstance<BagsFlightFilterConfig>()
                .firstOrNull() ?: return
            filterRepository.updateConfig(bagsFilterConfig.copy(checkedBags = checkedBagsCount))
        }
    }

    /**
     * Sets the flag to the given value instead of flipping the current one.
     */
    private fun toggleGroupByAlliance(isEnabled: Boolean) = viewModelScope.launch(handleException()) {
        val airlinesFilterConfig = filterRepository.filterState.value.filterConfigurations.configurations
            .filterIsInstance<AirlinesFlightFilterConfig>()
            .firstOrNull() ?: return@launch
        filterRepository.updateConfig(airlinesFilterConfig.copy(isGroupByAlliance = isEnabled))
    }

    private fun toggleYourFilter(id: String) = viewModelScope.launch(handleException()) {
    }

    /**
     * Returns a copy of the entry at position with prices.selectedRange replaced, or null for an
     * out-of-range position.
     */
    private fun List<TimesFlightFilterConfig.TimesFilter>.updateSelectionForPosition(
        position: Int,
        selection: IntRange,
    ) = getOrNull(position)?.let { it.copy(prices = it.prices.copy(selectedRange = selection)) }

    /**
     * Returns a new list of the same size with only the element at position swapped.
     */
    private fun List<TimesFlightFilterConfig.TimesFilter>.updateItem(
        position: Int,
        updated: TimesFlightFilterConfig.TimesFilter,
    ) = mapIndexed { index, item ->
        when (index == position) {
            true -> updated
            false -> item
        }
    }

    /**
     * Maps All to selectAll with its flag and ToggleSingle to toggleItem with its id. The result
     * is a new map keyed by item id, which callers write into a copy of their config.
     */
    private fun ItemsHolder.updateItems(selection: FlightFilterOption): Map<String, SearchFilterSelection> = when (selection) {
        is FlightFilterOption.All -> selectAll(selection.isSelected)
        is FlightFilterOption.ToggleSingle -> toggleItem(selection.id)
    }
}

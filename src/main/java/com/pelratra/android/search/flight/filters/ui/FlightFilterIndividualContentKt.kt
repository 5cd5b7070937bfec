/*
 * Picks the composable that draws one flight filter from the subtype of the given filter-selection
 * state, and hands each the same event sink so every user action reaches the caller as a
 * FilterAction. List-style filters share OptionSelectionFilter and differ only in which actions
 * their callbacks emit.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.pelratra.android.search.filters.ui.OptionSelectionFilter
import com.pelratra.android.search.flight.filters.ui.airlines.AirlineOptionSelectionFilter
import com.pelratra.android.search.flight.filters.ui.flexdates.FlightFlexDatesFilter
import com.pelratra.android.search.flight.filters.ui.times.FlightTimesRangeFilter

/**
 * The navigationEnabled flag reaches the child composables under different names: useNonLazyList
 * for the option lists, isSwitchEnabled for airlines, isSimpleList for times and eager for
 * duration. Its default is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FlightFilterIndividualContent(
    uiState: FlightFilterState.FilterSelection,
    navigationEnabled: Boolean = false,
    sheetState: SheetState,
    eventSink: (FilterAction) -> Unit
) {
  // For YourFilter, the select-all, clear-all and expand callbacks are empty, so only item clicks
  // send an action (ToggleYourFilter). OptionSelection sends SelectAll, ClearAll, ToggleItem and
  // ToggleExpandedSelectionMode, each tagged with its optionFilterType so the handler knows which
  // list changed. Both branches cast the clicked item's id with "as String", so those ids must be
  // Strings or the click throws ClassCastException.
  when (uiState) {
    is FlightFilterState.FilterSelection.YourFilter ->
        OptionSelectionFilter(
            state = uiState.uiState,
            useNonLazyList = navigationEnabled,
            onSelectAll = {},
            onClearAll = {},
            onClick = { eventSink(FilterAction.ToggleYourFilter(it.id as String)) },
            onClickExpandItems = {})

    is FlightFilterState.FilterSelection.OptionSelection ->
        OptionSelectionFilter(
            state = uiState.uiState,
            useNonLazyList = navigationEnabled,
            onSelectAll = { eventSink(FilterAction.SelectAll(uiState.optionFilterType)) },
            onClearAll = { eventSink(FilterAction.ClearAll(uiState.optionFilterType)) },
            onClick = { eventSink(FilterAction.ToggleItem(it.id as String, uiState.optionFilterType)) },
            onClickExpandItems = {
              eventSink(FilterAction.ToggleExpandedSelectionMode(uiState.optionFilterType))
            })

    is FlightFilterState.FilterSelection.StopOptionSelection -> StopsFilter(uiState, navigationEnabled, eventSink)

    is FlightFilterState.FilterSelection.AirlineOptionSelection ->
        AirlineOptionSelectionFilter(
            uiState = uiState.uiState,
            isChecked = uiState.isGroupByAlliance,
            optionFilterType = uiState.optionFilterType,
            isSwitchEnabled = navigationEnabled,
            eventSink = eventSink)

    is FlightFilterState.FilterSelection.PriceRangeFilter ->
        FlightPriceRangeFilter(
            state = uiState,
            eventSink = eventSink)

    is FlightFilterState.FilterSelection.TimesRangeFilter ->
        FlightTimesRangeFilter(state = uiState, isSimpleList = navigationEnabled, eventSink = eventSink)

    is FlightFilterState.FilterSelection.BagsFilter -> FlightBagsFilter(state = uiState, onAction = eventSink)

    is FlightFilterState.FilterSelection.DurationFilter ->
        FlightDurationRangeFilter(state = uiState, eager = navigationEnabled, onAction = eventSink)

    is FlightFilterState.FilterSelection.FlexDatesFilter -> FlightFlexDatesFilter(uiState, eventSink = eventSink)
  }
}

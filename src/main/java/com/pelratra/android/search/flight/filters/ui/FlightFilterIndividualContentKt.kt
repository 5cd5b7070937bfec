package com.pelratra.android.search.flight.filters.ui

import S.W0_2
import androidx.compose.runtime.Composable
import com.pelratra.android.search.filters.ui.OptionSelectionFilter
import com.pelratra.android.search.flight.filters.ui.airlines.AirlineOptionSelectionFilter
import com.pelratra.android.search.flight.filters.ui.flexdates.FlightFlexDatesFilter
import com.pelratra.android.search.flight.filters.ui.times.FlightTimesRangeFilter

/**
 * Renders the composable for one filter selection and forwards user actions to eventSink.
 * navigationEnabled is passed as showLogo to the option and airline filters and as
 * navigationEnabled to the times and duration filters. The price, bags and flex dates filters
 * don't receive it. sheetState is used only by header navigation buttons, which expand the sheet.
 */
@Composable
public fun FlightFilterIndividualContent(
    uiState: FlightFilterState.FilterSelection,
    navigationEnabled: Boolean = false,
    sheetState: W0_2,
    eventSink: (FilterAction) -> Unit
) {
  // Option ids are cast to String, so a non-String id throws ClassCastException on click. For
  // YourFilter, only option toggling reaches eventSink. Select all, clear and expand/shrink do
  // nothing there.
  when (uiState) {
    is FlightFilterState.FilterSelection.YourFilter ->
        OptionSelectionFilter(
            uiState = uiState.uiState,
            showLogo = navigationEnabled,
            onHeaderNavigationButtonClicked = { sheetState.expand() },
            onSelectAllClicked = {},
            onClearClicked = {},
            onOptionClick = { eventSink(FilterAction.ToggleYourFilter(it.id as String)) },
            onExpandShrinkClicked = {})

    is FlightFilterState.FilterSelection.OptionSelection ->
        OptionSelectionFilter(
            uiState = uiState.uiState,
            showLogo = navigationEnabled,
            onHeaderNavigationButtonClicked = { sheetState.expand() },
            onSelectAllClicked = { eventSink(FilterAction.SelectAll(uiState.optionFilterType)) },
            onClearClicked = { eventSink(FilterAction.ClearAll(uiState.optionFilterType)) },
            onOptionClick = { eventSink(FilterAction.ToggleItem(it.id as String, uiState.optionFilterType)) },
            onExpandShrinkClicked = {
              eventSink(FilterAction.ToggleExpandedSelectionMode(uiState.optionFilterType))
            })

    is FlightFilterState.FilterSelection.StopOptionSelection -> StopsFilter(uiState, navigationEnabled, eventSink)

    is FlightFilterState.FilterSelection.AirlineOptionSelection ->
        AirlineOptionSelectionFilter(
            uiState = uiState.uiState,
            isGroupByAlliance = uiState.isGroupByAlliance,
            optionFilterType = uiState.optionFilterType,
            showLogo = navigationEnabled,
            onHeaderNavigationButtonClicked = { sheetState.expand() },
            eventSink = eventSink)

    is FlightFilterState.FilterSelection.PriceRangeFilter2 ->
        FlightPriceRangeFilter(
            uiState = uiState,
            onHeaderNavigationButtonClicked = { sheetState.expand() },
            eventSink = eventSink)

    is FlightFilterState.FilterSelection.TimesRangeFilter ->
        FlightTimesRangeFilter(uiState = uiState, navigationEnabled = navigationEnabled, eventSink = eventSink)

    is FlightFilterState.FilterSelection.BagsFilter -> FlightBagsFilter(uiState = uiState, eventSink = eventSink)

    is FlightFilterState.FilterSelection.DurationFilter ->
        FlightDurationRangeFilter(uiState = uiState, navigationEnabled = navigationEnabled, eventSink = eventSink)

    is FlightFilterState.FilterSelection.FlexDatesFilter -> FlightFlexDatesFilter(uiState, eventSink = eventSink)
  }
}

/*
 * Builds the filter toolbar state from a flight filter state. Visible filter types and enabled,
 * visible your-filter entries become chips, which are merged and sorted with active chips first.
 */
package com.pelratra.android.elvavo.results.list.flight

import filtertoolbar.FilterUiState

import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem

import flight.filter.FlightFilterKey
import flight.filter.FlightFilterState

internal suspend fun FlightSearchResultsViewModel.buildFilterUiStateSuspendLambda(flightFilterState: FlightFilterState): FilterUiState {
    // With no visible filters this returns Hidden even when your-filter items exist.
    if (flightFilterState.visibleFilters.isEmpty()) {
        return FilterUiState.Hidden
    } else {
        // Chips with the same active state fall back to filter-type ordinal, where your-filter
        // chips count as -1 and so come first.
        val itemComparator = FilterTypeComparator(ActiveFilterComparator())

        // Only enabled, visible entries become chips, and isActive below mirrors the selection of
        // each of them.
        val yourFilterUiItems = flightFilterState.yourFilterItems
            .filter { it.isEnabled && it.isVisible }
            .map { selection ->
                val chipValue: FlightFilterKey.YourFilterKey = FlightFilterKey.YourFilterKey(selection.id.toString())
                HorizontalFilterItem(
                    key = chipValue.toString(),
                    value = chipValue,
                    name = selection.label,
                    isActive = selection.isSelected,
                    false
                )
            }

        val filterUiItems: List<HorizontalFilterItem> = flightFilterState.visibleFilters.map { filterType ->
            val chipValue = FlightFilterKey.FlightFilterTypeKey(filterType)
            HorizontalFilterItem(
                key = chipValue.toString(),
                value = chipValue,
                name = this.flightSearchFilterChipFormatter.formatFilterChipName(filterType, flightFilterState),
                isActive = flightFilterState.activeFilters.contains(filterType)
            )
        }

        // sortedWith is stable, so tied chips keep the order type chips, then your-filter chips.
        // Example: inactive types with ordinals 3 and 1 plus an active your-filter chip sort as
        // your-filter, ordinal 1, ordinal 3.
        val combinedItems = filterUiItems.plus(yourFilterUiItems).sortedWith(itemComparator)

        // The count comes from activeFilterCount, not from the number of active chips in the list.
        return FilterUiState.Loaded(
            filterCount = flightFilterState.activeFilterCount,
            items = combinedItems
        )
    }
}

package com.pelratra.android.search.flight.filters.ui

import flight.filter.FlightFilterType

/**
 * Which filter sheet the results screen shows: none, all filters, one filter type, or a request it
 * could not resolve (the sheet logs it and shows all filters). Sealed, so a `when` over the states
 * must cover all four cases.
 */
sealed interface ShownFilterState {
    data object NoFilter : ShownFilterState
    data object AllFilters : ShownFilterState
    data class FilterSelected(val filterType: FlightFilterType) : ShownFilterState
    data object Invalid : ShownFilterState
}

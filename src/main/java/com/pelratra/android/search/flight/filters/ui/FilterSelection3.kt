package com.pelratra.android.search.flight.filters.ui

import flight.filter.FlightFilterType

/**
 * Sealed, so a `when` over selections must cover all three cases.
 */
sealed interface FilterSelection3 {
    data object None : FilterSelection3
    data object AllFilters : FilterSelection3
    data class Filter(val filterType: FlightFilterType) : FilterSelection3
}

/*
 * Bundles what the user has chosen on the flight filter screen: the selected filter, plus an
 * expansion mode and a grouping mode for each category.
 */
package com.pelratra.android.search.flight.filters.ui

import com.pelratra.android.search.filters.ui.ItemGrouping
import com.pelratra.android.search.flight.filters.ui.FilterSelection2 as FlightFilterSelection
import com.pelratra.android.search.filters.ui.SectionExpansion

/**
 * The defaults start on all filters with empty maps, so a new instance has no expansion or
 * grouping entry for any category.
 */
data class FlightFilterUserState(
    val selectedFilter: FlightFilterSelection = FlightFilterSelection.AllFilters,
    val expandedModes: Map<FlightFilterCategory, SectionExpansion> = emptyMap(),
    val expandTypes: Map<FlightFilterCategory, ItemGrouping> = emptyMap(),
)

/*
 * Holds a user's filter screen choices: the selected filter, plus expansion and grouping settings
 * for each option. These default to AllFilters and empty maps.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.search.filters.ui.ItemGrouping
import com.pelratra.android.search.filters.ui.SectionExpansion

data class StayFilterUserState(
        val selectedFilter: FilterItem = FilterItem.AllFilters,
        val expandedModes: Map<StayFilterOption, SectionExpansion> = emptyMap(),
        val expandTypes: Map<StayFilterOption, ItemGrouping> = emptyMap(),
)

/*
 * Holds an immutable snapshot of the stay filter screen. Every field has a default, so
 * StayFilterState() gives an empty state before any search data arrives. Updates go through copy.
 */
package com.pelratra.android.search.hotels.filters

import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import search.filter.selection.SearchFilterConfigurationsState
import search.filter.selection.SearchFilterSelection
import search.poll.SearchStatus
import hotel.filter.config.FilterConfig

data class StayFilterState(
    val currencyCode: String? = null,
    val filterData: HotelFilterData? = null,
    val activeFilterCount: Int = 0,
    val numberOfResults: Int = 0,
    val activeFilters: Set<HotelFilterCategory> = emptySet(),
    val visibleFilters: Set<HotelFilterCategory> = emptySet(),
    val yourFilterItems: Map<String, SearchFilterSelection> = emptyMap(),
    val filterConfigurations: SearchFilterConfigurationsState<FilterConfig> = SearchFilterConfigurationsState(),
    val isStarsProhibited: Boolean = false,
    val responseStatus: SearchStatus? = null,
)

/*
 * Models which filter sheet is selected: none, the all-filters view, or a single
 * HotelFilterCategory carried in Filter.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.search.hotels.filters.HotelFilterCategory

sealed interface StayFilterSelection {
    data object None : StayFilterSelection

    data object AllFilters : StayFilterSelection

    data class Filter(
        val filterType: HotelFilterCategory,
    ) : StayFilterSelection
}

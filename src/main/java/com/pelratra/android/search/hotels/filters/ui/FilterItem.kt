/*
 * Models a filter entry as either one filter tied to a HotelFilterCategory or the single
 * all-filters entry.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.search.hotels.filters.HotelFilterCategory

sealed interface FilterItem {
    data class IndividualFilter(val type: HotelFilterCategory) : FilterItem

    data object AllFilters : FilterItem
}

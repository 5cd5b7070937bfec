/*
 * Models a filter as either a plain string value or a wrapped HotelFilterCategory. Because the
 * interface is sealed, a `when` over it can be exhaustive.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.search.hotels.filters.HotelFilterCategory

sealed interface FilterType {
    data class YourFilter(
            val value: String
    ) : FilterType

    data class StayFilterType(
            val stayFilter: HotelFilterCategory
    ) : FilterType
}

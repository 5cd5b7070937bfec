/*
 * Declares how to get the visible and active hotel filter categories for a possibly null search
 * state and filter data, and how to reset one category in non-null data.
 */
package com.pelratra.android.search.hotels.filters

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData

interface HotelFilterManager {
    fun getVisibleFilters(search: CyviTixState?, filterData: HotelFilterData?): Set<HotelFilterCategory>

    fun getActiveFilters(search: CyviTixState?, filterData: HotelFilterData?): Set<HotelFilterCategory>

    fun resetFilterOf(filter: HotelFilterCategory, filterData: HotelFilterData)
}

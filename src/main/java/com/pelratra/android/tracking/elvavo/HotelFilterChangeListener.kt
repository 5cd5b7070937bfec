package com.pelratra.android.tracking.elvavo

import com.pelratra.android.search.hotels.filters.model.HotelFilterData

/**
 * Told when the stays results' filters change: the filters as they were and as they are now.
 */
interface HotelFilterChangeListener {
    fun trackHotelsFilterChanges(initialFilterData: HotelFilterData, currentFilterData: HotelFilterData)
}

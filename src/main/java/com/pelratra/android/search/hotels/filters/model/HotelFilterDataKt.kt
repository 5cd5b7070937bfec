/*
 * Extension helpers that look up, and toggle, the free-feature option in HotelFilterData whose
 * value equals a given FreeFeature key.
 */
package com.pelratra.android.search.hotels.filters.model

import app.iris.filter.FreeFeature
import com.pelratra.android.search.filters.model.OptionFilter

val HotelFilterData.cancel: OptionFilter?
    get() = getFreebieFilter(FreeFeature.FREE_CANCELLATION)

/**
 * Returns the first match, or null when freebies is null or no option matches.
 */
fun HotelFilterData.getFreebieFilter(id: FreeFeature): OptionFilter? {
    return freebies?.firstOrNull { it.value == id.key }
}

/**
 * Returns null when there is no matching option.
 */
fun HotelFilterData.toggleFreebie(id: FreeFeature): Unit? {
    return getFreebieFilter(id)?.toggle()
}

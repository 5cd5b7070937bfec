package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterHelper

/**
 * The stays "more options" section of the filters: the stays without price, good deals only and
 * stays without photos flags. Shown when one of them is enabled, active when one is changed.
 */
class HotelMoreOptionsFilterHelper(
    private val noPrice: CategoryFilter?,
    private val dealsOnly: CategoryFilter?,
    private val noPhotos: CategoryFilter?,
) : FilterHelper {

    override val isVisible: Boolean
        get() = listOf(noPrice, dealsOnly, noPhotos).any { CategoryFilter.isEnabled(it) }

    override val isActive: Boolean
        get() = listOf(noPrice, dealsOnly, noPhotos).any { CategoryFilter.isActive(it) }
}

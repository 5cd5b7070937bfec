package com.pelratra.android.search.filters.model

/**
 * What a filter section shows of itself: whether it has anything to show and whether the user
 * has changed it from its default.
 */
interface FilterHelper {
    val isActive: Boolean
    val isVisible: Boolean
}

/*
 * Four display states for filter options, used by both hotel class and review score items.
 */
package com.pelratra.android.search.hotels.filters.ui

enum class HotelClassState {
    DISABLED_SELECTED,
    DISABLED,
    SELECTED,
    NORMAL;
}

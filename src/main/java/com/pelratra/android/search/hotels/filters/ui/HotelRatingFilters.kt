/*
 * Maps a rating selection's selected and enabled flags to one HotelClassState.
 */
package com.pelratra.android.search.hotels.filters.ui

import search.filter.selection.SearchFilterRatingSelection

fun SearchFilterRatingSelection.getRatingState(): HotelClassState = when {
    // Must come before the plain disabled check, which would otherwise catch this case.
    isSelected && !isEnabled -> HotelClassState.DISABLED_SELECTED
    !isEnabled -> HotelClassState.DISABLED
    isSelected -> HotelClassState.SELECTED
    else -> HotelClassState.NORMAL
}

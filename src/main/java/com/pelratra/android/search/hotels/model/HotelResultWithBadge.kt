/*
 * A result item that also exposes the view model handling its badge clicks.
 */
package com.pelratra.android.search.hotels.model

interface HotelResultWithBadge : HotelResultItem {
    val hotelResultBadgeViewModel: BadgeViewModel
}

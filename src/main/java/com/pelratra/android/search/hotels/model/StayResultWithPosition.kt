/*
 * Pairs a stay search result with its position in the list.
 */
package com.pelratra.android.search.hotels.model

data class StayResultWithPosition(val result: HotelSearchResult2, val position: Int) : StayResultItem

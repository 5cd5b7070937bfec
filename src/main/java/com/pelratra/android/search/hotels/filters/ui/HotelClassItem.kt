/*
 * Data for one hotel class option: id, display state and title.
 */
package com.pelratra.android.search.hotels.filters.ui

data class HotelClassItem(
    val id: String,
    val state: HotelClassState,
    val title: String
)

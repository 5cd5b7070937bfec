/*
 * Data for one review score option, sharing HotelClassState with hotel class items.
 */
package com.pelratra.android.search.hotels.filters.ui

data class ReviewScoreItem(
    val id: String,
    val state: HotelClassState,
    val title: String
)

package com.pelratra.android.search.hotels.model

/**
 * Who started a stay search: the user from a search form, or a cross-sell offer.
 */
enum class SearchTarget {
    USER,
    CROSS_SELL,
}

/*
 * Contract for debug hotel result filters: a display name, and a filter that accepts a null list
 * and returns the caller's result subtype.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelSearchResult2

interface HotelResultFilter {
    fun getName(): String
    fun <T : HotelSearchResult2> filter(allResults: List<T>?): List<T>
}

/*
 * Keeps only hotel results whose debug filter info marks them underpriced, returning a new mutable
 * list; a null input gives an empty list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelSearchResult2

class UnderpricedFilter : HotelResultFilter {
    override fun getName() = "Underpriced Hotels only"

    override fun <T : HotelSearchResult2> filter(allResults: List<T>?): List<T> {
        val results = allResults ?: emptyList()

        return results.filterTo(mutableListOf<T>()) { value -> value.debugFilterInfo.isUnderPriced }
                .toMutableList()
    }
}

/*
 * Debug filter that keeps only results whose debug info marks them as Hacker Stays, and shows a
 * fixed label.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelSearchResult2

class HackerStaysFilter : HotelResultFilter {
    override fun getName() = "Hacker Stays only"

    override fun <T : HotelSearchResult2> filter(allResults: List<T>?): List<T> {
        // Null input gives an empty list. Kept results keep their order in a new ArrayList.
        return ArrayList((allResults ?: emptyList()).filter {
            it.debugFilterInfo.isHackerStay
        })
    }
}

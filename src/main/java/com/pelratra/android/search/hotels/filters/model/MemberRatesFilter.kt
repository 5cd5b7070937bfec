/*
 * Debug filter that keeps only results whose debug info marks them as member rates, and shows a
 * fixed label.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelSearchResult2

class MemberRatesFilter : HotelResultFilter {
    override fun getName() = "Hotels with member rates only"

    override fun <T : HotelSearchResult2> filter(allResults: List<T>?): List<T> {
        // Null input gives an empty list. Kept results keep their order in a new ArrayList.
        return ArrayList((allResults ?: emptyList()).filter {
            it.debugFilterInfo.isMemberRate
        })
    }
}

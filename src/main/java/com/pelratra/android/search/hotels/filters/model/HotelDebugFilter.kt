/*
 * Lists the debug-only hotel result filters, which can be stored by enum name and applied to
 * results. A constant can wrap a generic ResultFilter or a HotelResultFilter. Every constant
 * declared here supplies only the HotelResultFilter, so both filter and getLabel go through that
 * one.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.filters.model.ResultFilter
import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.model.HotelSearchResult2

internal enum class HotelDebugFilter(private val filter: ResultFilter<HotelSearchResult>? = null, private val hotelFilter: HotelResultFilter? = null) {
    PRIVATE_DEALS(hotelFilter = PrivateDealsFilter()),
    MOBILE_RATES(hotelFilter = MobileRatesFilter()),
    HACKER_STAYS(hotelFilter = HackerStaysFilter()),
    UNDERPRICED_HOTELS(hotelFilter = UnderpricedFilter()),
    HOTEL_PRICE_PREDICTIONS(hotelFilter = PredictedOnlyFilter()),
    MEMBER_RATES(hotelFilter = MemberRatesFilter());

    /**
     * A generic filter, when present, takes precedence and runs only on the HotelSearchResult
     * instances. If there are none, the input is returned unfiltered, with null treated as empty.
     * With neither filter set, the result is empty.
     */
    fun <T : HotelSearchResult2> filter(allResults: List<T>?): List<T> {
        return filter?.let { filter ->
            val hotelSearchResults = (allResults ?: emptyList()).filterIsInstance(HotelSearchResult::class.java)
            if (hotelSearchResults.isEmpty()) {
                allResults ?: emptyList()
            } else {
                @Suppress("UNCHECKED_CAST")
                filter.filter(hotelSearchResults) as List<T>
            }
        } ?: hotelFilter?.filter<T>(allResults) ?: emptyList()
    }

    fun getLabel(): String {
        return filter?.name ?: hotelFilter?.getName().orEmpty()
    }

    companion object {
        @JvmStatic
        fun fromPreferencesName(name: String?): HotelDebugFilter? {
            return HotelDebugFilter.values().firstOrNull { it.name == name }
        }
    }
}

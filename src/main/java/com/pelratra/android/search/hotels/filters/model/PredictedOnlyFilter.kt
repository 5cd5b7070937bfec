package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelSearchResult2

class PredictedOnlyFilter : HotelResultFilter {
    override fun getName(): String =
        "Hotel price predicted only"

    /**
     * A null input yields an empty list; the result is always a new list, never the input itself.
     */
    override fun <T : HotelSearchResult2> filter(allResults: List<T>?): List<T> {
        val results = allResults ?: emptyList()

        // Results without a prediction count as neutral and are dropped
        return results.filterTo(mutableListOf<T>()) { (it.predictionData?.verdict ?: "NEUTRAL") != "NEUTRAL" }.toMutableList()
    }
}

package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.filters.model.ResultFilter

/**
 * Implementation of ResultFilter used to filter out results that are not Hacker Fares.
 */
class HackerFaresFilter : ResultFilter<FlightSearchResult> {

    /**
     * Keeps only split results in their input order. A null input list yields an empty list.
     */
    override fun <Y : FlightSearchResult> filter(allResults: List<Y>?): List<Y> {
        var allResults = allResults
        if (allResults == null) {
            allResults = emptyList()
        }
        val results: MutableList<Y> = ArrayList()
        for (result in allResults!!) {
            if (result!!.isSplit) {
                results.add(result)
            }
        }
        // Returns a new list, so callers can change it without touching the input.
        return ArrayList(results)
    }

    override val name: String get() {
        return "Hacker Fares only"
    }
}

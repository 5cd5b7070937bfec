package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.filters.model.ResultFilter
import com.pelratra.android.search.filters.model.WhiskyBookableFilter

/**
 * Enumerates two result filters, WHISKY and HACKER_FARES; each passes its label and filtering to
 * its wrapped ResultFilter, and filter keeps the caller's element type.
 */
enum class FlightResultFilter(private val filter: ResultFilter<FlightSearchResult>) {
    WHISKY(WhiskyBookableFilter()), HACKER_FARES(HackerFaresFilter());

    val label: String
        get() = filter.name

    fun <T : FlightSearchResult> filter(allResults: List<T>): List<T> {
        return filter.filter(allResults)
    }
}

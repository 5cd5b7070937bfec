/*
 * Pairs a merged result with its list position so it can serve as both a list item and a
 * ResultHolder. Its identifiers are read through from the wrapped result.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.ui.results.FlightResultItem
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import search.results2.ResultHolder

data class MergedFlightSearchResultWithPosition(
    override val result: MergedFlightSearchResult,
    val resultPosition: Int,
) : FlightResultItem, ResultHolder {

    override val resultId: String
        get() = result.resultId

    override val searchId: String
        get() = result.searchId
}

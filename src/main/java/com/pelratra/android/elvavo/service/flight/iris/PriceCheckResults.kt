/*
 * Holds up to five optional price check results whose null fields show which results are still
 * missing or loading.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

data class PriceCheckResults(
    val exactMatch: MergedFlightSearchResult? = null,
    val cheapest: MergedFlightSearchResult? = null,
    val best: MergedFlightSearchResult? = null,
    val alternative: MergedFlightSearchResult? = null,
    val fastest: MergedFlightSearchResult? = null,
) {
    /**
     * Unlike isAlternativesLoading, this ignores alternative and checks exactMatch; it is computed
     * once when the object is constructed.
     */
    val isMissingIds = exactMatch == null || best == null || cheapest == null || fastest == null

    fun isAlternativesLoading() =
        cheapest == null || best == null || alternative == null || fastest == null

    fun isExactLoading() =
        exactMatch == null
}

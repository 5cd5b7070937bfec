/*
 * Wraps each raw poll result, in order, with its response and currency code.
 */
package com.pelratra.android.elvavo.model.flight

fun FlightPollResponse.getAllMergedResults(currencyCode: String): List<MergedFlightSearchResult> = rawResults.map { result ->
    MergedFlightSearchResult(this, result, currencyCode)
}

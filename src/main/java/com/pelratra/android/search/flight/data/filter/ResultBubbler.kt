/*
 * Reorders a flight result list to promote one given result. Each method returns a new list and
 * leaves the input as it was.
 */
package com.pelratra.android.search.flight.data.filter

import com.pelratra.android.search.flight.data.model.GenericFlightResult

class ResultBubbler {
    fun bubbleUpCheapestResult(originResults: List<GenericFlightResult>, cheapestResult: GenericFlightResult): List<GenericFlightResult> {
        if (originResults.isEmpty()) {
            return emptyList()
        }
        val newList = originResults.toMutableList()
        val cheapestIndex = originResults.indexOfFirst { it.id == cheapestResult.id }

        val firstNonSponsored = originResults.indexOfFirst { !it.isSponsored }
        // cheapestIndex > 0 skips both a missing result (-1) and one already first. The result is
        // moved to just after the first non-sponsored entry: [S0, S1, N2, N3, C4] gives [S0, S1,
        // N2, C4, N3].
        if (cheapestIndex > 0 && firstNonSponsored != -1 && cheapestIndex != firstNonSponsored) {
            val removed = newList.removeAt(cheapestIndex)
            newList.add(firstNonSponsored + 1, removed)
        }

        return newList
    }

    fun bubbleUpPriceCheckResult(originResults: List<GenericFlightResult>, priceCheckResult: GenericFlightResult): List<GenericFlightResult> {
        if (originResults.isEmpty()) {
            return emptyList()
        }
        val newList = originResults.toMutableList()
        val priceCheckIndex = originResults.indexOfFirst { it.id == priceCheckResult.id }
        // Any entry with a matching id is replaced by the passed object at the front, and the
        // result is added even when no entry matches.
        if (priceCheckIndex >= 0) {
            newList.removeAt(priceCheckIndex)
        }
        newList.add(0, priceCheckResult)
        return newList
    }
}

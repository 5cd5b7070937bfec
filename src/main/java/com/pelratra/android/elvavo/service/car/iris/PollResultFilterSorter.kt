/*
 * Turns a poll response into the visible, sorted list of car results. filterAndSort walks the
 * result ordinals stored for the requested sort order. It keeps each ordinal that passes
 * FilterEvaluator, under the current or default snapshot, and the p2p rule, then resolves ordinals
 * to results. It drops opaque results unless asked to keep them, drops results with no providers
 * and applies the debug filter mode. Finally it logs an error when nothing survives even though
 * results exist and no filter is applied.
 */
package com.pelratra.android.elvavo.service.car.iris

import app.iris.car.SortOrder
import search.results.CarSearchPollResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.DebugResultsFilterProvider
import com.pelratra.android.preferences.ResultsFilterMode
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarsResultsFilter
import com.pelratra.android.search.filters.iris.FilterEvaluator
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.filters.iris.ValueSetFilter
import com.pelratra.android.search.filters.model.FilterSnapshotMode

class PollResultFilterSorter(
    private val filterEvaluator: FilterEvaluator,
    private val debugResultFilterPreferences: DebugResultsFilterProvider,
) : CarsResultsFilter {

    private fun applyFilterByStrategy(
        filterStrategy: FilterSnapshotMode,
        filters: List<IrisFilter>,
        resultOrdinal: Int
    ): Boolean = if (filterStrategy == FilterSnapshotMode.DEFAULT) {
        filterEvaluator.isItemShowingByDefault(filters, resultOrdinal)
    } else {
        filterEvaluator.isItemShowing(filters, resultOrdinal)
    }

    private fun checkFilteredResults(
        filteredResults: List<CarSearchPollResult?>,
        pollResponse: IrisCarPollResponse,
        filters: List<IrisFilter>
    ) {
        // Logs only when all three hold: the final list is empty, no filters count as applied, and
        // the poll response had results. The debug filter runs before this check, so a debug mode
        // can also leave the list empty here.
        if (filteredResults.isEmpty() && filterEvaluator.appliedFiltersCount(filters) == 0 && pollResponse.results.isNotEmpty()) {
            Logger.errorWithExtras(message = "All results have been excluded by inactive filters") {
                addExtra("searchId", pollResponse.searchId)
                addExtra("searchUrl", pollResponse.sharingPath)
            }
        }
    }

    /**
     * Narrows the list by the debug ResultsFilterMode preference; any other mode returns the list
     * unchanged.
     */
    private fun filterByDebugSetting(
        results: List<CarSearchPollResult>
    ) = when (debugResultFilterPreferences.debugResultsFilter) {
        ResultsFilterMode.WHISKY -> results.filter { result -> result.hasWhiskyBookingOption }
        ResultsFilterMode.PRIVATE_DEALS -> results.filter { result -> result.isPrivateRate }
        ResultsFilterMode.MOBILE_RATES -> results.filter { result -> result.isMobileRate }
        else -> results
    }

    // While the p2p filter is inactive, only the first P2P result of the p2p bucket is shown.
    private fun p2pFilterProcessing(
        filters: List<IrisFilter?>,
        resultOrdinal: Int,
        pollResponse: IrisCarPollResponse,
    ): Boolean {
        // True means keep the result. A null result, a missing p2p filter and an active p2p filter
        // all keep it.
        val shouldIgnoreFilter: Boolean
        val result = pollResponse.results.getOrNull(resultOrdinal)
        var p2pItemIndex = -1
        // The lambda records the p2p item's index, and firstOrNull stops at the first match, so
        // p2pItemIndex belongs to the chosen filter and also selects its bucket below.
        val p2pFilter = filters.filterIsInstance<ValueSetFilter<*>>()
            .firstOrNull { valueSetFilter ->
                p2pItemIndex = valueSetFilter.items.indexOfFirst { it.id == P2P_FILTER_ID }

                p2pItemIndex != -1
            }

        shouldIgnoreFilter =
            if (p2pFilter?.isActive == false) {
                val bucket = p2pFilter.buckets.getOrNull(p2pItemIndex)
                // Example: with bucket [3, 7], where result 3 is marked isFirstP2P and result 7 is
                // not, 3 is kept and 7 is dropped; ordinals outside the bucket are kept.
                if (bucket != null && bucket.contains(
                        resultOrdinal
                    ) && result?.isFirstP2P == false
                ) {
                    false
                } else {
                    true
                }
            } else {
                true
            }

        return shouldIgnoreFilter
    }

    override fun filterAndSort(
        pollResponse: IrisCarPollResponse,
        sortType: SortOrder,
        filters: List<IrisFilter>,
        filterStrategy: FilterSnapshotMode,
        includeOpaqueResults: Boolean,
    ): List<CarSearchPollResult> {
        if (pollResponse.results.isEmpty()) {
            return emptyList()
        }
        // A sort order missing from sortMap yields an empty list. Ordinals beyond the results list
        // are dropped by getOrNull and filterNotNull.
        val filteredResults = (pollResponse.sortMap[sortType]?.asSequence() ?: emptySequence())
            .filter { resultOrdinal -> applyFilterByStrategy(filterStrategy, filters, resultOrdinal) && p2pFilterProcessing(filters, resultOrdinal, pollResponse) }
            .map { resultOrdinal -> pollResponse.results.getOrNull(resultOrdinal) }
            .filterNotNull()
            .filterNot { result -> !includeOpaqueResults && result.isOpaque || result.providerCount == 0 }
            .toList()
            .run(::filterByDebugSetting)
        checkFilteredResults(filteredResults, pollResponse, filters)

        return filteredResults
    }

    companion object {
        const val P2P_FILTER_ID = "p2p"
    }
}

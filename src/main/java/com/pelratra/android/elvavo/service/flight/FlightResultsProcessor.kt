/*
 * Turns a flight poll response into the ordered result list the user sees. sortAndFilterResults
 * merges the caller's filter data with the response's own filters into Iris filters, then sorts
 * and filters through PollResultSorter. It can move the cheapest result and a price-check match
 * through ResultBubbler, and finally applies a debug-only filter. sort skips filters and
 * reordering but still applies the debug filter. collateWithTeldaVo passes merged results, plus
 * the response's DraleVik data, filters and currency, to DraleVikCollator.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.preferences.DebugResultsFilterProvider
import com.pelratra.android.preferences.ResultsFilterMode
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.flight.data.filter.PollResultSorter
import com.pelratra.android.search.flight.data.filter.ResultBubbler
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.GenericFlightResult
import com.pelratra.android.search.flight.data.model.SortOption
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import app.dralevik.DraleVikCollator
import app.dralevik.SmartPriceBuilder
import search.results2.SearchResultItem

class FlightResultsProcessor(
    private val debugResultFilterPreferences: DebugResultsFilterProvider,
    private val sortFilterProcessor: PollResultSorter,
    private val irisFlightAdProcessor: DraleVikCollator,
    private val reorderResultsProcessor: ResultBubbler,
    private val mapper: FlightFilterDataMapper,
    private val smartPricesBuilder: SmartPriceBuilder,
) {

    /**
     * Reads the debug preference on every call. Only the three listed modes narrow the list, and
     * any other mode returns the input unchanged.
     */
    private fun filterByDebugSetting(results: List<GenericFlightResult>): List<GenericFlightResult> {
        return when (debugResultFilterPreferences.debugResultsFilter) {
            ResultsFilterMode.WHISKY -> results.filter { it.hasWhiskyBookingOption }
            ResultsFilterMode.HACKER_FARES -> results.filter { it.isHackerFare }
            ResultsFilterMode.PRIVATE_DEALS -> results.filter { it.isPrivateRate }
            else -> results
        }
    }

    /**
     * Runs a separate PRICE-sorted pass with the same filters, so the pick does not depend on the
     * user's chosen sort. It returns the first match in that order, or null when nothing
     * qualifies.
     */
    private fun findCheapestResult(
        pollResponse: GenericFlightPollResponse,
        filters: List<IrisFilter>,
        isPriceCheck: Boolean,
    ): GenericFlightResult? =
        sortFilterProcessor.sortAndFilter(pollResponse, SortOption.PRICE, filters).run {
            if (isPriceCheck) {
                find { it.isPriceCheckCheapest }
            } else {
                find { !it.isInfoPrice && !it.isSponsored }
            }
        }

    /**
     * Returns only the first flagged result, or null.
     */
    private fun findPriceCheckBestMatch(results: List<GenericFlightResult>) = results.find { it.isPriceCheckBest }

    private fun findPriceCheckExactMatch(results: List<GenericFlightResult>) = results.find { it.isPriceCheckExactMatch }

    fun sortAndFilterResults(
        pollResponse: GenericFlightPollResponse,
        filterData: FlightFilterData?,
        sortType: SortOption,
        bubbleUpCheapestResult: Boolean = false,
        bubbleUpPriceCheckResult: Boolean = false,
    ): List<GenericFlightResult> {
        // When the mapper returns null, the filter list is empty and sorting runs without Iris
        // filters.
        val irisFilters = mapper.mergeV8ToIris(filterData, pollResponse.filterData)?.allFilters.orEmpty()

        var results = sortFilterProcessor.sortAndFilter(pollResponse, sortType, irisFilters)

        if (bubbleUpCheapestResult && results.isNotEmpty()) {
            // bubbleUpPriceCheckResult also changes what counts as cheapest here: the
            // isPriceCheckCheapest flag instead of the first non-info, non-sponsored price.
            val cheapest = findCheapestResult(pollResponse, irisFilters, bubbleUpPriceCheckResult)
            if (cheapest != null) {
                results = reorderResultsProcessor.bubbleUpCheapestResult(results, cheapest)
            }
        }

        // Prefer the exact price-check match, fall back to the best match
        if (bubbleUpPriceCheckResult) {
            // Searches the unfiltered pollResponse.results, so the match found may be one the Iris
            // filters removed from results.
            val exactMatch = findPriceCheckExactMatch(pollResponse.results)
            if (exactMatch != null) {
                results = reorderResultsProcessor.bubbleUpPriceCheckResult(results, exactMatch)
            } else {
                val bestMatch = findPriceCheckBestMatch(pollResponse.results)
                if (bestMatch != null) {
                    results = reorderResultsProcessor.bubbleUpPriceCheckResult(results, bestMatch)
                }
            }
        }

        // The debug filter runs last, after all reordering, so it can also drop a result that was
        // just moved.
        return filterByDebugSetting(results)
    }

    /**
     * The limit is applied before the debug filter, so the returned list can be shorter than
     * limit.
     */
    fun sort(pollResponse: GenericFlightPollResponse, sortType: SortOption, limit: Int? = null): List<GenericFlightResult> {
        val results = sortFilterProcessor.sort(pollResponse, sortType, limit)
        return filterByDebugSetting(results)
    }

    fun collateWithTeldaVo(
        results: List<MergedFlightSearchResult>,
        sortType: SortOption,
        pollResponse: GenericFlightPollResponse,
    ): List<SearchResultItem> {
        // Uses the response's own filters rather than the merged user filters built in
        // sortAndFilterResults.
        return irisFlightAdProcessor.collateWithTeldaVo(
            results,
            sortType,
            pollResponse.draleVikData,
            pollResponse.filterData?.allFilters.orEmpty(),
            pollResponse.searchExtras.currencyCode,
            smartPricesBuilder,
            PAGE_ORIGIN_PREFIX,
        )
    }

    companion object {
        /**
         * Passed unchanged to every collateWithTeldaVo call.
         */
        const val PAGE_ORIGIN_PREFIX = "F..RP..L"
    }
}

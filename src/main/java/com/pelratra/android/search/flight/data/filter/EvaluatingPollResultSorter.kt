/*
 * Produces an ordered list of flight results by walking the index order stored in the response's
 * sortMap for the chosen sort option. It keeps the indices that the FilterEvaluator reports as
 * showing, then resolves them to results. The public sort checks items against the response's own
 * filters in their default state and can cap the count. sortAndFilter checks them against
 * caller-supplied filters in their current state, with no cap.
 */
package com.pelratra.android.search.flight.data.filter

import com.pelratra.android.search.filters.iris.FilterEvaluator
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.GenericFlightResult
import com.pelratra.android.search.flight.data.model.SortOption

class EvaluatingPollResultSorter(
    private val filterEvaluator: FilterEvaluator
) : PollResultSorter {

    override fun sort(pollResponse: GenericFlightPollResponse, sortType: SortOption, limit: Int?): List<GenericFlightResult> {
        // An empty results list returns early, before sortMap or any filter is read.
        if (pollResponse.results.isEmpty()) {
            return emptyList()
        }
        // When filterData is null, the evaluator receives an empty filter list.
        return sort(pollResponse, sortType, pollResponse.filterData?.allFilters ?: emptyList(), limit, byDefault = true)
    }

    override fun sortAndFilter(pollResponse: GenericFlightPollResponse, sortType: SortOption, filters: List<IrisFilter>): List<GenericFlightResult> {
        if (pollResponse.results.isEmpty()) {
            return emptyList()
        }
        return sort(pollResponse, sortType, filters, limit = null, byDefault = false)
    }

    /**
     * @param limit the maximum number of sorted indices to take, or null for no limit
     * @param byDefault whether items are checked against the filters' default state instead of their current state
     */
    private fun sort(pollResponse: GenericFlightPollResponse, sortType: SortOption, filters: List<IrisFilter>, limit: Int?, byDefault: Boolean): List<GenericFlightResult> {
        // A sort option with no sortMap entry yields an empty list. The limit caps the filtered
        // indices before out-of-range indices are dropped and opaque results are removed. So limit
        // 3 with one opaque result among the first three returns two results.
        return pollResponse.sortMap[sortType]
            ?.asSequence()
            ?.filter {
                // Each sequence element is an index into results, and that index is what the
                // evaluator checks.
                if (byDefault) {
                    filterEvaluator.isItemShowingByDefault(filters, it)
                } else {
                    filterEvaluator.isItemShowing(filters, it)
                }
            }
            ?.let { filteredSortIndices ->
                limit?.let { filteredSortIndices.take(it) } ?: filteredSortIndices
            }
            ?.mapNotNull { index ->
                pollResponse.results.getOrNull(index)
            }
            ?.filterNot { result ->
                result.isOpaque
            }
            ?.toList() ?: emptyList()
    }
}

package com.pelratra.android.search.flight.data.filter

import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.GenericFlightResult
import com.pelratra.android.search.flight.data.model.SortOption

/**
 * Turns a poll response into an ordered list of results for one sort option.
 */
interface PollResultSorter {

    /**
     * Sorts the given poll response by the given sort type and filter data.
     * If there are more results than what's necessary, use [limit] to limit the number of results returned
     */
    fun sort(pollResponse: GenericFlightPollResponse, sortType: SortOption, limit: Int? = null): List<GenericFlightResult>
    /**
     * Unlike [sort], the filters to apply are passed in, and there is no limit.
     */
    fun sortAndFilter(pollResponse: GenericFlightPollResponse, sortType: SortOption, filters: List<IrisFilter>): List<GenericFlightResult>
}

package com.pelratra.android.search.paging

import search.poll.PollState

/**
 * Pairs the end-of-pagination flag with the poll state that produced it.
 */
data class SearchPagingResult(
    /**
     * Indicates whether the end of pagination has been reached.
     */
    val endOfPaginationReached: Boolean,
    /**
     * The latest poll state
     */
    val result: PollState<*>,
)

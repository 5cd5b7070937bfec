package com.pelratra.android.search.data.network

import search.poll.SearchRequest
import search.poll.SearchResult

/**
 * Lets the SearchPollingClient adjust its requests between polls.
 */
interface IncrementalPollHandler<T : SearchRequest, R : SearchResult> {
    /**
     * Called before each follow-up poll.
     *
     * Builds the next request from the original request and the previous response.
     */
    fun updateRequestForNewPolling(request: T, response: R): T

    /**
     * Called before the first poll.
     */
    fun newSearchStarted()
}

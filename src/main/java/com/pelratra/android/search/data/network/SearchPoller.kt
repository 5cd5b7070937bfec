/*
 * Performs one poll of a search request and returns its result.
 */
package com.pelratra.android.search.data.network

import search.poll.SearchRequest
import search.poll.SearchResult

interface SearchPoller<T : SearchRequest, R : SearchResult> {
    suspend fun poll(request: T): R
}

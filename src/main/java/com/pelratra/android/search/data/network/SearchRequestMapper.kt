/*
 * Turns a paging request over search parameters into the poll request type that a poller accepts.
 */
package com.pelratra.android.search.data.network

import app.search.state.SearchParameters2
import com.pelratra.android.search.paging.SearchPagingRequest
import search.poll.SearchRequest

interface SearchRequestMapper<Parameters : SearchParameters2, PollRequest : SearchRequest> {
    suspend fun mapRequest(request: SearchPagingRequest<Parameters>): PollRequest
}

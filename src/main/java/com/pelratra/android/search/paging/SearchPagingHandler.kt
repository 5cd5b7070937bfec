package com.pelratra.android.search.paging

import app.search.state.SearchParameters2

/**
 * Supplies page indices, performs the polling and records errors on behalf of
 * SearchResultRemoteMediator.
 */
interface SearchPagingHandler<Parameters : SearchParameters2> {
    /**
     * Retrieves the next page index, or null if there is no further page.
     */
    suspend fun getNextPage(): Int?

    /**
     * Fetches the desired page.
     */
    suspend fun pollSearch(requestParameters: SearchPagingRequest<Parameters>): SearchPagingResult

    /**
     * Updates the search state with the given error.
     */
    suspend fun updateError(error: Throwable)
}

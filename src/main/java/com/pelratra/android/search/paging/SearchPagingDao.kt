/*
 * Storage contract for search paging: it exposes results as an Int-keyed PagingSource and stores
 * poll results, page numbers and remote keys.
 */
package com.pelratra.android.search.paging

import androidx.paging.LoadType
import androidx.paging.PagingSource
import search.poll.SearchResult
import search.results2.ServerDrivenResult

interface SearchPagingDao<PollResponse : SearchResult, ResultEntity : SearchPagingItem, RemoteKeyEntity : SearchRemoteKey> {

    val results: PagingSource<Int, ResultEntity>

    suspend fun saveRemoteKey(key: RemoteKeyEntity)

    /**
     * Returns the base SearchRemoteKey type rather than RemoteKeyEntity, so callers do not get the
     * typed entity back.
     */
    suspend fun getLastRemoteKey(): SearchRemoteKey?

    suspend fun clearRemoteKeys()

    suspend fun clearAll()

    suspend fun saveResultsAndPage(
        combinedResults: List<ServerDrivenResult>,
        pollResponse: PollResponse,
        page: Int,
        hasReachedFinalPage: Boolean,
        loadType: LoadType
    )

    suspend fun insertAll(
        combinedSearchResultList: List<ServerDrivenResult>,
        pollResponse: PollResponse,
        pageNumber: Int? = null
    )
}

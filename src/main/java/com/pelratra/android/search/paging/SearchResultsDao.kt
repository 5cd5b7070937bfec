/*
 * Storage contract for search result entities: a PagingSource over all of them, a bulk insert and
 * a clear.
 */
package com.pelratra.android.search.paging

import androidx.paging.PagingSource

interface SearchResultsDao<ResultEntity : SearchPagingItem> {

    val allResults: PagingSource<Int, ResultEntity>

    suspend fun insertAll(results: List<ResultEntity>)

    suspend fun clearAll()
}

/*
 * Gives stay search paging its local storage by implementing SearchPagingDao. It forwards every
 * call to a BasePagingLocalDataSource built from the result repository, the key repository, the
 * entity mapper, the app context and the transaction manager. Saving results and pages, clearing
 * data, reading keys and exposing the PagingSource all go through that one delegate, so any
 * ordering or transaction rules are the delegate's.
 */
package com.pelratra.android.search.hotels.db

import android.content.Context
import androidx.paging.LoadType
import androidx.paging.PagingSource
import search.stays.response.DynamicStayPollResponse
import com.pelratra.android.search.paging.BasePagingLocalDataSource
import com.pelratra.android.search.paging.SearchPagingDao
import com.pelratra.android.search.paging.SearchRemoteKey
import search.results2.ServerDrivenResult
import com.pelratra.android.database.transaction.DbTransactionManager

class CyviTixRemoteMediator(
    cyviTixResultDao: CyviTixResultRepository, cyviTixRemoteKeyDao: CyviTixRemoteKeyRepository,
    cyviTixResultEntityMapper: CyviTixResultMapper,
    appContext: Context,
    dbTransactionManager: DbTransactionManager
) : SearchPagingDao<DynamicStayPollResponse, CyviTixResultAdCrossRefEntity, CyviTixRemoteKeyEntity> {

    /**
     * The trailing lambda tells the shared base how to build a key for this table from the
     * previous and current page numbers. The id is left at its default 0.
     */
    private val delegate = BasePagingLocalDataSource(
        cyviTixResultDao,
        cyviTixRemoteKeyDao,
        cyviTixResultEntityMapper,
        appContext,
        dbTransactionManager
    ) { prevKey, currentKey ->
        CyviTixRemoteKeyEntity(prevPage = prevKey, nextPage = currentKey)
    }

    override suspend fun insertAll(combinedSearchResultList: List<ServerDrivenResult>, pollResponse: DynamicStayPollResponse, pageNumber: Int?
    ) {
        delegate.insertAll(combinedSearchResultList, pollResponse, pageNumber)
    }

    override suspend fun saveRemoteKey(key: CyviTixRemoteKeyEntity) {
        delegate.saveRemoteKey(key)
    }

    override suspend fun saveResultsAndPage(combinedResults: List<ServerDrivenResult>, pollResponse: DynamicStayPollResponse, page: Int,
        hasReachedFinalPage: Boolean, loadType: LoadType
    ) {
        delegate.saveResultsAndPage(combinedResults, pollResponse, page, hasReachedFinalPage, loadType)
    }

    override suspend fun clearAll() {
        delegate.clearAll()
    }

    override suspend fun clearRemoteKeys() {
        delegate.clearRemoteKeys()
    }

    /**
     * The return type is widened to SearchRemoteKey, so callers see the generic key and not the
     * entity.
     */
    override suspend fun getLastRemoteKey(): SearchRemoteKey? {
        return delegate.getLastRemoteKey()
    }

    /**
     * Read from the delegate on every access and never cached here.
     */
    override val results: PagingSource<Int, CyviTixResultAdCrossRefEntity> get() {
        return delegate.results
    }
}

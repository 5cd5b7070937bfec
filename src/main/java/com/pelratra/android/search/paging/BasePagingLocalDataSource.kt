/*
 * Keeps paged search results in local storage and exposes them as a PagingSource. Poll responses
 * are turned into result entities by resultEntityMapper and stored through resultDao. Paging keys
 * are stored through remoteKeyDao, and their concrete type is built by
 * createRemoteKeyEntityCallback. saveResultsAndPage is the combined write path: it clears stored
 * data on a refresh, inserts the page's results and records the page's key.
 */
package com.pelratra.android.search.paging

import android.content.Context
import androidx.paging.LoadType
import androidx.paging.PagingSource
import com.pelratra.android.database.transaction.DbTransactionManager
import app.search.state.SearchResultMapper
import search.poll.SearchResult
import search.results2.ServerDrivenResult

class BasePagingLocalDataSource<PollResponse: SearchResult, ResultEntity : SearchPagingItem, RemoteKeyEntity : SearchRemoteKey>(
    private val resultDao: SearchResultsDao<ResultEntity>,
    private val remoteKeyDao: RemoteKeyDao<RemoteKeyEntity>,
    private val resultEntityMapper: SearchResultMapper<PollResponse, ResultEntity>,
    private val appContext: Context,
    private val dbTransactionManager: DbTransactionManager,
    private val createRemoteKeyEntityCallback: (prevKey: Int?, nextKey: Int?) -> RemoteKeyEntity
) : SearchPagingDao<PollResponse, ResultEntity, RemoteKeyEntity> {

    override suspend fun saveRemoteKey(key: RemoteKeyEntity) {
        remoteKeyDao.saveRemoteKey(key = key)
    }

    /**
     * Derives neighbour page numbers from the current page. Example: page 0, not final, gives prev
     * null and next 1. Page 3 that is the final page gives prev 2 and next null.
     */
    private suspend fun saveRemoteKey(
        page: Int,
        hasReachedFinalPage: Boolean
    ) {
        saveRemoteKey(
            createRemoteKeyEntity(
                prevPage = if (page == STARTING_PAGE_INDEX) null else page - 1,
                nextPage = if (hasReachedFinalPage) null else page + 1
            )
        )
    }

    /**
     * Only a REFRESH load wipes results and keys. APPEND and PREPEND loads add to the data already
     * stored.
     */
    private suspend fun clearLocalData(loadType: LoadType) {
        if (loadType == LoadType.REFRESH) {
            clearAll()
            clearRemoteKeys()
        }
    }

    private fun createRemoteKeyEntity(
        prevPage: Int?,
        nextPage: Int?
    ) = createRemoteKeyEntityCallback(prevPage, nextPage)

    private suspend fun saveResults(
        combinedSearchResultList: List<ServerDrivenResult>,
        pollResponse: PollResponse
    ) {
        // No pageNumber is passed here, so insertAll uses the default value declared for that
        // parameter in SearchPagingDao.
        insertAll(combinedSearchResultList, pollResponse)
    }

    override suspend fun clearAll() {
        resultDao.clearAll()
    }

    override suspend fun clearRemoteKeys() {
        remoteKeyDao.clearRemoteKeys()
    }

    override suspend fun getLastRemoteKey(): SearchRemoteKey? = remoteKeyDao.getLastRemoteKey()

    override val results: PagingSource<Int, ResultEntity>
        get() = resultDao.allResults

    override suspend fun insertAll(
        combinedSearchResultList: List<ServerDrivenResult>,
        pollResponse: PollResponse,
        pageNumber: Int?
    ) {
        // The mapper builds the entity list from the poll response and the combined results, using
        // appContext and pageNumber. The resulting list is then inserted in one resultDao call.
        resultEntityMapper.mapToResultEntity(
            pollResponse = pollResponse,
            combinedSearchResultList = combinedSearchResultList,
            appContext = appContext,
            pageNumber = pageNumber
        ).run {
            resultDao.insertAll(this)
        }
    }

    override suspend fun saveResultsAndPage(
        combinedSearchResultList: List<ServerDrivenResult>,
        pollResponse: PollResponse,
        page: Int,
        hasReachedFinalPage: Boolean,
        loadType: LoadType
    ) {
        // Runs the clear, insert and key save inside one dbTransactionManager transaction, so
        // stored results and the remote key are written together.
        dbTransactionManager.runAsTransaction {
            // Clearing must come first. If it ran after saving, a refresh would delete the page
            // and key that were just written.
            clearLocalData(loadType = loadType)
            saveResults(
                combinedSearchResultList = combinedSearchResultList,
                pollResponse = pollResponse
            )
            saveRemoteKey(
                page = page,
                hasReachedFinalPage = hasReachedFinalPage
            )
        }
    }

    companion object {
        /**
         * Pages at this index are treated as the first page, so their remote key gets a null
         * prevKey.
         */
        const val STARTING_PAGE_INDEX = 0
    }
}

/*
 * Implements the local stay search store on top of SearchDao, adding a per-key cache of paging
 * source factories and a timestamp on saved searches. Reads come from the DAO's Flows, either
 * filtered with distinctUntilChanged or reduced to their first emission. invalidatePages reaches
 * only a factory that itemsPagingSourceFactory created earlier for that key, and before that it
 * does nothing.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.annotation.VisibleForTesting
import androidx.paging.InvalidatingPagingSourceFactory
import app.datetime.DateTimeProvider
import app.search.stay.SearchStartPollingException
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal class CyviTixLocalDataSourceImpl(
    private val searchDao: SearchDao,
    private val timeProvider: DateTimeProvider,
) : CyviTixLocalDataSource {
    /**
     * Holds one factory per searchKey. Nothing in this class removes entries, so invalidatePages
     * can reach any factory that has been handed out.
     */
    @VisibleForTesting
    val pagingSourceFactories: ConcurrentMap<Long, InvalidatingPagingSourceFactory<Int, CyviTixItemEntity>> =
        ConcurrentHashMap()

    // Keeps a single factory per search; a factory registered concurrently wins over the new one.
    override fun itemsPagingSourceFactory(searchKey: Long): InvalidatingPagingSourceFactory<Int, CyviTixItemEntity> =
        pagingSourceFactories[searchKey] ?: InvalidatingPagingSourceFactory { searchDao.itemsSource(searchKey) }.also { newFactory ->
            pagingSourceFactories.putIfAbsent(searchKey, newFactory)?.let { existingFactory ->
                return existingFactory
            }
        }

    override suspend fun deleteItems(searchKey: Long) = searchDao.deleteItems(searchKey)

    /**
     * Takes the first emission of the DAO Flow, which is the row as stored when the query first
     * runs.
     */
    override suspend fun getLatestRequest(searchKey: Long) = searchDao.requestFlow(searchKey).first()

    override suspend fun getLatestSearch(searchKey: Long) = searchDao.searchFlow(searchKey).first()

    override fun invalidatePages(searchKey: Long) {
        pagingSourceFactories[searchKey]?.invalidate()
    }

    override suspend fun markSearchStartError(startError: SearchStartPollingException, searchKey: Long) =
        searchDao.markSearchStartError(startError, searchKey)

    override fun requestFlow(searchKey: Long) = searchDao.requestFlow(searchKey).distinctUntilChanged()

    override suspend fun saveItems(items: List<CyviTixItemEntity>) = searchDao.saveItems(items)

    override suspend fun saveRequest(request: CyviTixRequestEntity) = searchDao.saveRequest(request)

    /**
     * Stamps lastUpdate with the provider's current time before the replace insert, so every save
     * overwrites the stored time. Returns the row id that the DAO gives back.
     */
    override suspend fun saveSearch(search: CyviTixEntity) =
        searchDao.saveSearch(search.copy(lastUpdate = timeProvider.getCurrentDateTime()))

    override fun searchFlow(searchKey: Long) = searchDao.searchFlow(searchKey).distinctUntilChanged()
}

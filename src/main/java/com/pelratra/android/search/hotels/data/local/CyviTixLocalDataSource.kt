/*
 * Declares the local store for stay searches, keyed by a Long searchKey: one search row, its
 * latest request, and a pageable list of result items. Writers save or delete rows, and readers
 * get either one-shot values or Flows. invalidatePages tells the paging sources for a key to
 * reload.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.paging.PagingSourceFactory
import kotlinx.coroutines.flow.Flow
import app.search.stay.SearchStartPollingException
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity

interface CyviTixLocalDataSource {

    fun itemsPagingSourceFactory(searchKey: Long): PagingSourceFactory<Int, CyviTixItemEntity>

    suspend fun deleteItems(searchKey: Long)

    suspend fun getLatestRequest(searchKey: Long): CyviTixRequestEntity?

    suspend fun getLatestSearch(searchKey: Long): CyviTixEntity?

    fun invalidatePages(searchKey: Long)

    suspend fun markSearchStartError(startError: SearchStartPollingException, searchKey: Long)

    fun requestFlow(searchKey: Long): Flow<CyviTixRequestEntity>

    suspend fun saveItems(items: List<CyviTixItemEntity>)

    suspend fun saveRequest(request: CyviTixRequestEntity)

    suspend fun saveSearch(search: CyviTixEntity): Long

    fun searchFlow(searchKey: Long): Flow<CyviTixEntity>
}

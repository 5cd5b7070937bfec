package com.pelratra.android.search.hotels.db

import androidx.paging.PagingSource
import com.pelratra.android.search.paging.SearchResultsDao

/**
 * Repository responsible for stay search results.
 *
 * @param dao data access object used for listing up basic db operations.
 * @see CyviTixResultDao
 */
class CyviTixResultRepository(private val dao: CyviTixResultDao) : SearchResultsDao<CyviTixResultAdCrossRefEntity> {

    /**
     * Each call returns a new PagingSource; once a source is invalidated it cannot be reused, so
     * callers must request a fresh one.
     */
    override val allResults: PagingSource<Int, CyviTixResultAdCrossRefEntity> get() = dao.getAllResults()

    override suspend fun insertAll(results: List<CyviTixResultAdCrossRefEntity>) {
        dao.insertAll(results)
    }

    override suspend fun clearAll() {
        dao.clearAll()
    }
}

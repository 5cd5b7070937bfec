/*
 * Adapts the cross-ref DAO to the shared SearchResultsDao paging interface.
 */
package com.pelratra.android.search.cars.db

import androidx.paging.PagingSource
import com.pelratra.android.search.paging.SearchResultsDao

class CarSearchResultAdRepository(private val dao: CarSearchResultAdDao) : SearchResultsDao<CarSearchResultAdCrossRefEntity> {
    override suspend fun clearAll() {
        dao.clearAll()
    }

    /**
     * Calls the DAO on every read, so each access gets its own PagingSource rather than a cached
     * one.
     */
    override val allResults: PagingSource<Int, CarSearchResultAdCrossRefEntity>
        get() = dao.getAllResults()

    override suspend fun insertAll(results: List<CarSearchResultAdCrossRefEntity>) {
        dao.insertAll(results)
    }
}

package com.pelratra.android.search.cars.db

import androidx.paging.PagingSource
import com.pelratra.android.search.paging.SearchResultsDao

/**
 * Exposes the Room DAO through the paging SearchResultsDao contract, forwarding each call
 * unchanged.
 */
internal class CarSearchResultAdRepository(private val dao: CarSearchResultAdDao) : SearchResultsDao {
    override suspend fun clearAll() {
        dao.clearAll()
    }

    override fun getAllResults(): PagingSource<Int, CarSearchResultAdCrossRefEntity> {
        return dao.getAllResults()
    }

    override suspend fun insertAll(results: List<CarSearchResultAdCrossRefEntity>) {
        dao.insertAll(results)
    }
}

/*
 * Builds a paged stream of car search results read from a local store, which a remote mediator
 * fills, and decides from a poll response whether more pages exist. One lazily created source
 * factory is shared by every Pager this class builds, so invalidatePagingSource refreshes each
 * open stream, and clearResults empties the store behind them.
 */
package com.pelratra.android.search.cars.data.iris.network

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import app.search.state.MorePagesChecker
import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.db.CarSearchResultPagingRepository
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import search.poll.ProductType
import search.poll.SearchPollResponse
import results.IrisCarSearchResult
import results.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository for car search paging data.
 */
class CarSearchPagingRepository(
    private val localDataSource: CarSearchResultPagingRepository,
) : MorePagesChecker {

    /**
     * Created on first use; after each invalidation it hands the Pager a fresh source over
     * localDataSource.results.
     */
    private val pagingSourceFactory by lazy {
        InvalidatingPagingSourceFactory { localDataSource.results }
    }

    suspend fun clearResults() {
        localDataSource.clearAll()
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun getCarSearchPagingData(
        request: StreamingCarSearchRequest,
        irisCarResultRemoteMediatorFactory: CarSearchPagingSourceFactory,
        searchPagingConfigFactory: SearchPagingConfigFactory
    ): Flow<PagingData<IrisCarSearchResult>> {
        // Each call builds a new Pager with its own remote mediator for the request, but all of
        // them share pagingSourceFactory; items are mapped to the domain type before they leave.
        return Pager(
            config = searchPagingConfigFactory.getPagingConfig(ProductType.Car),
            remoteMediator = irisCarResultRemoteMediatorFactory.create(request),
            pagingSourceFactory = pagingSourceFactory,
        ).flow.map { pagingData ->
            pagingData.map { crossRef -> crossRef.toDomain() }
        }
    }

    /**
     * Returns false when the cast gives null; otherwise it defers to the hasMorePages extension.
     */
    override suspend fun hasMorePages(data: SearchPollResponse<*, *>) =
        (data as? SearchPollResponse<IrisCarSearchRequest, IrisCarPollResponse>)?.hasMorePages() ?: false

    fun invalidatePagingSource() {
        pagingSourceFactory.invalidate()
    }
}

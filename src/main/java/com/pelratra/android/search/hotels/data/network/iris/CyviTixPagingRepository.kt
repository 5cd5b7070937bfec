/*
 * Builds Paging 3 streams of stay results from a local data source that a remote mediator keeps
 * filled, and tells whether a poll response has more pages. getCyviTixPagingData creates a Pager
 * with the Stay paging config, a remote mediator made by the factory for the given request and
 * handler, and paging sources from one invalidating factory shared by every Pager this instance
 * returns. Each loaded item is passed through staysResultMapper. invalidatePagingSource
 * invalidates the sources from that shared factory, and clearResults empties the local data
 * source.
 */
package com.pelratra.android.search.hotels.data.network.iris

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import app.search.state.MorePagesChecker
import com.pelratra.android.search.hotels.db.CyviTixRemoteMediator
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import search.poll.PollState
import search.poll.ProductType
import search.poll.SearchPollResponse
import app.search.stays.DynamicStayPollRequest
import search.stays.response.DynamicStayPollResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import cyvitix.CyviTixResultAdCrossRef

/**
 * A repository to handle pagination operations when networking with the Stay Search IRIS backend.
 *
 * NOTE: This repository is *only* handling Paging 3 operations for pagination data.
 */
class CyviTixPagingRepository(
    private val localDataSource: CyviTixRemoteMediator,
    internal val staysResultMapper: HotelResultMapper,
    private val stayRemoteMediatorFactory: IrisRemoteMediatorFactory,
) : MorePagesChecker {

    /**
     * Created once, on first use, so invalidatePagingSource reaches the same factory the Pagers
     * read from; after each invalidation the Pager asks the lambda for localDataSource.results
     * again.
     */
    private val pagingSourceFactory by lazy {
        InvalidatingPagingSourceFactory {
            localDataSource.results
        }
    }

    suspend fun clearResults() {
        localDataSource.clearAll()
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun getCyviTixPagingData(
        request: IrisHotelRequestAdapter,
        searchPagingConfigFactory: SearchPagingConfigFactory,
        staysRemoteMediatorHandler: IrisStaysSearchPagingHandler,
    ): Flow<PagingData<CyviTixResultAdCrossRef>> {
        return Pager(
            config = searchPagingConfigFactory.getPagingConfig(ProductType.Stay),
            remoteMediator = stayRemoteMediatorFactory.create(request, staysRemoteMediatorHandler),
            pagingSourceFactory = pagingSourceFactory
        ).flow.map { pagingData ->
            pagingData.map { cyviTixResult ->
                staysResultMapper.mapToDomain(cyviTixResult)
            }
        }
    }

    override suspend fun hasMorePages(data: SearchPollResponse<*, *>): Boolean {
        val result = data?.result
        (result as? PollState.PollSuccess<*>)?.let { success ->
            (success.response as DynamicStayPollResponse?)?.let {
                val filteredCount = it.filteredCount
                val pageSize = it.pageSize
                val pageNumber = (data!!.request as DynamicStayPollRequest).pageNumber
                // Floating-point division keeps a partial last page: with filteredCount 45,
                // pageSize 20 and pageNumber 1, 45 / 20.0 = 2.25 > 2 gives true, where integer
                // division would give 2 and false. A null count or size, or a size of 0, gives
                // false.
                return filteredCount != null && pageSize != null && pageSize != 0 && filteredCount / pageSize.toDouble() > pageNumber + 1
            }
        } ?: return false
    }

    fun invalidatePagingSource() {
        pagingSourceFactory.invalidate()
    }
}

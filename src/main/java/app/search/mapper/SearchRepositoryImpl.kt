/*
 * Implements SearchRepository by passing every call to the local data source, except that pages
 * are built here. itemsPager joins three parts: the Stay paging config, the local paging source
 * factory and a remote mediator made for the same key. The two watch methods add a filter against
 * repeated values. saveSearch returns whatever Long the local data source returns.
 */
package app.search.mapper

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity
import com.pelratra.android.search.hotels.data.CyviTixMediatorFactory
import com.pelratra.android.search.hotels.data.local.CyviTixLocalDataSource
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import search.poll.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchRepositoryImpl constructor(
    private val localDataSource: CyviTixLocalDataSource,
    private val mediatorFactory: CyviTixMediatorFactory,
    private val pagingConfigProvider: SearchPagingConfigFactory
) : SearchRepository {

    override fun invalidatePages(searchKey: Long) {
        localDataSource.invalidatePages(searchKey)
    }

    /**
     * The opt-in is needed because the remoteMediator parameter of Pager is marked experimental in
     * the Paging library. Each call builds a new Pager and a new mediator for the given key. Pages
     * are read from local storage, and the mediator is the part that loads remote results when
     * paging asks for them.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun itemsPager(searchKey: Long): Pager<Int, CyviTixItemEntity> {
        return Pager(
            config = pagingConfigProvider.getPagingConfig(ProductType.Stay),
            pagingSourceFactory = localDataSource.itemsPagingSourceFactory(searchKey),
            remoteMediator = mediatorFactory.create(searchKey)
        )
    }

    override fun requestFlow(searchKey: Long): Flow<CyviTixRequestEntity?> {
        // distinctUntilChanged drops an emission that equals the one before it. For example, a
        // null followed by another null reaches collectors only once.
        return localDataSource.requestFlow(searchKey).distinctUntilChanged()
    }

    override suspend fun saveRequest(request: CyviTixRequestEntity) {
        localDataSource.saveRequest(request)
    }

    override suspend fun saveSearch(search: CyviTixEntity): Long {
        return localDataSource.saveSearch(search)
    }

    override fun searchFlow(searchKey: Long): Flow<CyviTixEntity?> {
        return localDataSource.searchFlow(searchKey).distinctUntilChanged()
    }
}

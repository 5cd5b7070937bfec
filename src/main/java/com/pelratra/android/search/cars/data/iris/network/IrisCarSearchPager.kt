/*
 * Car paging handler that gets all of its SearchPagingHandler behaviour by delegating to a
 * PagingSearchMediator built from the constructor arguments. The mediator is typed with the car
 * search request, poll response, streaming request, ad cross-ref entity and remote key entity, and
 * is given ProductType.Car. Only the local data source is also kept as a property of this class;
 * every other argument is passed straight through to the mediator.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarSearchResultAdCrossRef
import com.pelratra.android.search.cars.db.CarSearchResultPagingRepository
import com.pelratra.android.search.cars.db.IrisCarSearchRemoteKeyEntity
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.paging.PagingSearchMediator
import com.pelratra.android.search.paging.SearchPagingHandler
import search.poll.ProductType

class IrisCarSearchPager(
    private val localDataSource: CarSearchResultPagingRepository,
    searchPollingClient: SearchPollingClient,
    dataSource: IrisCarSearchDataSource,
    incrementalHandler: IrisPollRequestUpdater,
    carSearchRepository: CarSearchRepository,
    carSearchRequestMapper: DefaultCarSearchRequestMapper,
    searchPagingRepository: CarSearchPagingRepository
) : SearchPagingHandler<StreamingCarSearchRequest> by PagingSearchMediator<
    IrisCarSearchRequest,
    IrisCarPollResponse,
    StreamingCarSearchRequest,
    CarSearchResultAdCrossRef,
    IrisCarSearchRemoteKeyEntity
    >(
    localDataSource,
    searchPollingClient,
    dataSource,
    ProductType.Car,
    incrementalHandler,
    carSearchRepository,
    carSearchRequestMapper,
    searchPagingRepository
)

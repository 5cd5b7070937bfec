/*
 * Assembles the Iris stay paging handler by delegating every SearchPagingHandler call to a
 * PagingSearchMediator. The constructor wires the local store, polling client, poll data source,
 * incremental handler, request mapper and both repositories into that mediator, and fixes the
 * product type to Stay. The class adds no behavior of its own.
 */
package com.pelratra.android.search.hotels.data.network.iris

import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.hotels.db.CyviTixRemoteMediator
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.paging.PagingSearchMediator
import com.pelratra.android.search.paging.SearchPagingHandler
import search.poll.ProductType

class IrisStaysSearchPagingHandler(
    localDataSource: CyviTixRemoteMediator,
    searchPollingClient: SearchPollingClient,
    dataSource: IrisPollDataSource,
    incrementalHandler: IrisIncrementalPollingHandler,
    searchRequestMapper: IrisSearchRequestMapper,
    cyviTixRepository: CyviTixRepository,
    searchPagingRepository: CyviTixPagingRepository
) : SearchPagingHandler<IrisHotelRequestAdapter> by PagingSearchMediator(
    localDataSource = localDataSource,
    searchPollingClient = searchPollingClient,
    dataSource = dataSource,
    searchPollVertical = ProductType.Stay,
    incrementalHandler = incrementalHandler,
    searchRepository = cyviTixRepository,
    searchRequestMapper = searchRequestMapper,
    searchPagingRepository = searchPagingRepository
)

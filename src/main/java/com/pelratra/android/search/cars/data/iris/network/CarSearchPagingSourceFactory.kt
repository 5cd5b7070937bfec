/*
 * Builds a Paging RemoteMediator for a streaming car search. Each create call wraps the shared
 * IrisCarSearchPager and the given request in a new SearchResultRemoteMediator, keyed by Int page
 * and producing ad cross-reference entities.
 */
package com.pelratra.android.search.cars.data.iris.network

import androidx.paging.RemoteMediator
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity as CarSearchResultAdCrossRef
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.paging.SearchResultRemoteMediator

class CarSearchPagingSourceFactory(
    private val mediatorHandler: IrisCarSearchPager,
) {
    /**
     * The opt-in is required because RemoteMediator belongs to the experimental Paging API.
     */
    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    fun create(request: StreamingCarSearchRequest): RemoteMediator<Int, CarSearchResultAdCrossRef> {
        return SearchResultRemoteMediator(mediatorHandler, request)
    }
}

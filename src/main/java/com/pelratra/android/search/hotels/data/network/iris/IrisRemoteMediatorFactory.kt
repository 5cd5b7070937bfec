/*
 * Builds a SearchResultRemoteMediator that pairs an Iris hotel request with the paging handler
 * that loads its pages.
 */
package com.pelratra.android.search.hotels.data.network.iris

import com.pelratra.android.search.hotels.db.CyviTixResultAdCrossRefEntity
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.paging.SearchResultRemoteMediator

class IrisRemoteMediatorFactory {
    companion object {
        /**
         * Page numbers start at 1, and the mediator receives this as its first page index.
         */
        private const val STARTING_PAGE_INDEX = 1
    }

    fun create(
        request: IrisHotelRequestAdapter,
        staysRemoteMediatorHandler: IrisStaysSearchPagingHandler,
    ): SearchResultRemoteMediator<IrisHotelRequestAdapter, CyviTixResultAdCrossRefEntity> {
        return SearchResultRemoteMediator(
            handler = staysRemoteMediatorHandler,
            parameters = request,
            startingPageIndex = STARTING_PAGE_INDEX,
        )
    }
}

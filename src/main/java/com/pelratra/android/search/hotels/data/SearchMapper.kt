/*
 * Defines the conversions the paging mediator relies on. These build a paged poll request from the
 * stored search and request entities, and turn poll responses, single results and requests into
 * entities keyed by the local search key.
 */
package com.pelratra.android.search.hotels.data

import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity
import app.search.stays.DynamicStayPollRequest
import search.stays.response.DynamicStayPollResponse
import hotels.result.DynamicStayBaseResult

/**
 * Manages conversion from network models to local entities, and from search requests to network models.
 */
interface SearchMapper {

    /**
     * Page number and size are supplied on each load.
     */
    fun mapRequestToNetworkModel(
        pageNumber: Int,
        pageSize: Int,
        searchEntity: CyviTixEntity,
        requestEntity: CyviTixRequestEntity,
    ): DynamicStayPollRequest

    fun mapSearchToEntity(
        key: Long,
        response: DynamicStayPollResponse,
    ): CyviTixEntity

    fun mapItemToEntity(
        key: Long,
        item: DynamicStayBaseResult,
    ): CyviTixItemEntity

    fun mapRequestToEntity(
        key: Long,
        request: DynamicStayPollRequest,
    ): CyviTixRequestEntity
}

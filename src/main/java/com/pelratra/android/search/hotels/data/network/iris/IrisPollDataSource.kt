package com.pelratra.android.search.hotels.data.network.iris

import app.search.stays.DynamicStayPollRequest
import com.pelratra.android.search.data.network.SearchPoller
import search.dynamicstay.DynamicCyviTixApi
import search.stays.response.DynamicStayPollResponse

/**
 * Passes poll requests straight to DynamicCyviTixApi. Failures from the API reach the caller
 * unchanged.
 */
class IrisPollDataSource(
    private val dynamicCyviTixApi: DynamicCyviTixApi,
) : SearchPoller<DynamicStayPollRequest, DynamicStayPollResponse> {

    override suspend fun poll(request: DynamicStayPollRequest): DynamicStayPollResponse {
        return dynamicCyviTixApi.poll(request)
    }
}

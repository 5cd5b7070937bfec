/*
 * Carries the server's search id into the next poll, so later polls continue the same search.
 */
package com.pelratra.android.search.hotels.data.network.iris

import app.search.stays.DynamicStayPollRequest
import com.pelratra.android.search.data.network.IncrementalPollHandler
import search.stays.response.DynamicStayPollResponse

class IrisIncrementalPollingHandler : IncrementalPollHandler<DynamicStayPollRequest, DynamicStayPollResponse> {
    override fun updateRequestForNewPolling(
        request: DynamicStayPollRequest,
        response: DynamicStayPollResponse
    ): DynamicStayPollRequest {
        return request.copy(searchId = response.searchId)
    }

    /**
     * The handler keeps no state, so a new search needs no reset.
     */
    override fun newSearchStarted() {}
}

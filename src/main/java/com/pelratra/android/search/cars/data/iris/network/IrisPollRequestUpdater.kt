/*
 * Derives the next poll request from the previous request and the latest poll response.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.data.network.IncrementalPollHandler

class IrisPollRequestUpdater : IncrementalPollHandler<IrisCarSearchRequest, IrisCarPollResponse> {
    override fun updateRequestForNewPolling(
        request: IrisCarSearchRequest,
        response: IrisCarPollResponse
    ) = request.copy(
        searchId = response.searchId,
        searchStartParameters = when (response.searchId.isNullOrEmpty()) {
            // Start parameters are kept while the response search id is null or empty; once the id
            // is present they become null.
            true -> request.searchStartParameters
            else -> null
        }
    )

    /**
     * Has an empty body, so a new search changes nothing here.
     */
    override fun newSearchStarted() {}
}

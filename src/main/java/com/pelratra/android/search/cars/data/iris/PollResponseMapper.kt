/*
 * Declares the contract for turning an Iris car search response, together with the request that
 * produced it, into a poll response.
 */
package com.pelratra.android.search.cars.data.iris

import app.iris.car.IrisCarSearchRequest
import app.iris.car.IrisCarSearchResponse

interface PollResponseMapper {

    fun mapToPollResponse(
        response: IrisCarSearchResponse,
        request: IrisCarSearchRequest,
    ): IrisCarPollResponse
}

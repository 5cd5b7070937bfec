/*
 * Implements AvailableResultsCountService by forwarding the request, which may be null, unchanged
 * to the count API and returning its response.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest

class IxmeTraCountServiceImpl(
    private val ixmeTraApi: CarAvailableResultsCountApi,
) : AvailableResultsCountService {

    override suspend fun getAvailableResultsCount(request: IrisCarSearchRequest?): CarAvailableResultsCountResponse {
        return ixmeTraApi.getResultsAvailableCount(request)
    }
}

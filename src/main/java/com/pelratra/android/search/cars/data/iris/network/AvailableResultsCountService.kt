/*
 * Suspending contract for fetching the available car results count for a possibly null request.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest

interface AvailableResultsCountService {
    suspend fun getAvailableResultsCount(request: IrisCarSearchRequest?): CarAvailableResultsCountResponse
}

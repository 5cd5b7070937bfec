package com.pelratra.android.search.cars.data.iris

import app.iris.car.IrisCarSearchRequest
import kotlinx.coroutines.flow.Flow

interface IrisCarSearchService {
    /**
     * One request yields an IrisCarPollResponse wrapped in a Flow.
     */
    fun search(request: IrisCarSearchRequest): Flow<IrisCarPollResponse>
}

package com.pelratra.android.search.cars.data.iris

import app.iris.car.IrisCarSearchRequest
import sm.f_2

interface IrisCarSearchService {
    /**
     * One request yields an IrisCarPollResponse wrapped in f_2.
     */
    fun search(request: IrisCarSearchRequest): f_2<IrisCarPollResponse>
}

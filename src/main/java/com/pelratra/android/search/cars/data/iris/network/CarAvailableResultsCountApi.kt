/*
 * Retrofit interface that POSTs a nullable car search request as the body and suspends until the
 * count response is parsed.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CarAvailableResultsCountApi {

    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/search/v1/cars/availableResultsCount")
    suspend fun getResultsAvailableCount(@Body request: IrisCarSearchRequest?): CarAvailableResultsCountResponse
}

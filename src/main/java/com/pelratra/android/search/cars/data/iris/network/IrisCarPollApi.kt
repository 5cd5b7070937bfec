/*
 * Retrofit contract for the coroutine-based car poll endpoint. It POSTs a possibly null search
 * request as the body, with a fixed header and query flag, and suspends until the response is
 * parsed.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import app.iris.car.IrisCarSearchResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IrisCarPollApi {
    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/search/v1/cars/poll?jsonFeatures=NumericPrices")
    suspend fun poll(@Body request: IrisCarSearchRequest?): IrisCarSearchResponse
}

/*
 * Retrofit contract for the same path and header as IrisCarPollApi, but RxJava-based. The body
 * must be non-null, and the call runs only when the returned Single is subscribed.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import app.iris.car.IrisCarSearchResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IrisCarPollRxApi {
    @Headers("x-kayak-session-error-check: iris")
    @POST("i/api/search/v1/cars/poll?jsonFeatures=NumericPrices")
    fun poll(@Body request: IrisCarSearchRequest): Single<IrisCarSearchResponse>
}

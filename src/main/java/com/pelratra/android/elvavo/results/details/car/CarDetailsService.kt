/*
 * Retrofit endpoint that fetches the details of one car search result as a single RxJava emission,
 * sending the search id, result id, currency, price mode and filter state as query parameters.
 */
package com.pelratra.android.elvavo.results.details.car

import com.pelratra.android.elvavo.model.car.CarDetailsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CarDetailsService {

    /**
     * The custom header names a class for the session error check, and the path fixes
     * showlogos=true on every request.
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternSearch)")
    @GET("/api/search/V8/car/detail?showlogos=true")
    fun fetchCarDetails(
        @Query("searchid") searchId: String,
        @Query("resultid") resultId: String,
        @Query("currency") currency: String,
        @Query("pricemode") pricemode: String,
        @Query("fs") filterState: String
    ): Single<CarDetailsResponse>
}

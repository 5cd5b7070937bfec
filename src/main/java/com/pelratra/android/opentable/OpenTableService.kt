/*
 * Declares a Retrofit GET call that sends a hotel id, distance units and a search date-time as
 * query parameters and returns the parsed response as an RxJava Single, which emits one value or
 * one error.
 */
package com.pelratra.android.opentable

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Api for fetching Open Table data for a hotel.
 */
interface OpenTableService {
    /**
     * The header is fixed, so every call carries the same session error-check value.
     */
    @GET("/api/staticdata/openTable")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternOpenTable)")
    fun getOpenTables(
        @Query("hid") hotelId: String,
        @Query("distanceUnits") distanceUnits: String,
        @Query("searchDateTime") searchDateTime: String
    ): Single<OpenTableResponse>
}

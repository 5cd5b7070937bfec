/*
 * Retrofit interface that posts one batch of search performance metrics to the mark endpoint as a
 * suspending call.
 */
package com.pelratra.android.search.common.performance

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IrisPerformanceApi {
    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/search/perf/v1/mark")
    suspend fun mark(@Body request: SearchPerformanceRequest)
}

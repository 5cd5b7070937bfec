/*
 * Declares a Retrofit suspend call that sends a host, a path and extra query parameters to the
 * redirect resolver endpoint and returns its decoded response.
 */
package com.pelratra.android.seo.semi

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SemiApi {
    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/sem/redirectresolver/v1/semiRedirect")
    suspend fun resolveSemi(
        @Query("host")
        semiHost: String,
        @Query("path")
        semiPath: String,
        @QueryMap
        parameters: Map<String, String>
    ): SemiResponse
}

/*
 * Declares Retrofit endpoints that list server features as name-to-description maps and that add
 * or remove one active feature by name; every call sends the same session error-check header.
 */
package com.pelratra.android.core.features.server

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ServerFeaturesApi {

    @Headers("x-kayak-session-error-check: 401")
    @GET("/a/api/features/V1/all")
    suspend fun getAllServerFeatures(): Map<String, String>

    /**
     * Uses the same path as the full list, narrowed by the active=true query.
     */
    @Headers("x-kayak-session-error-check: 401")
    @GET("/a/api/features/V1/all?active=true")
    suspend fun getActiveServerFeature(): Map<String, String>

    /**
     * Posts the name as the form field list; deactivateFeature sends the same field to the delete
     * path.
     */
    @Headers("x-kayak-session-error-check: 401")
    @FormUrlEncoded
    @POST("/a/api/features/V1/add")
    suspend fun activateFeature(@Field("list") featureName: String)

    @Headers("x-kayak-session-error-check: 401")
    @FormUrlEncoded
    @POST("/a/api/features/V1/delete")
    suspend fun deactivateFeature(@Field("list") featureName: String)
}

/*
 * Retrofit declaration of the location image endpoint. The location type and destination ID go in
 * the path, and locType, width, height and limit are sent as query strings.
 */
package com.pelratra.android.elvavo.service

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InterstitialImageService {

    @GET("/picapi/api/getLocImages/{locationType}/{destId}")
    fun fetchInterstitialImage(
        @Path("locationType") locationType: String,
        @Path("destId") destId: String,
        @Query("locType") locType: String,
        @Query("width") width: String,
        @Query("height") height: String,
        @Query("limit") limit: String,
    ): Single<List<InterstitialResponse>>
}

/*
 * Retrofit interface: one suspend GET fills the destId path segment, sends locType, width and
 * height as query strings, and returns a list of ImageReference.
 */
package com.pelratra.android.explore.details

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CityImagesApi {

    @GET("/picapi/api/getLocImages/City/{destId} ")
    suspend fun fetchCityImages(@Path("destId") destId: String, @Query("locType") locType: String, @Query("width") width: String, @Query("height") height: String): List<ImageReference>
}

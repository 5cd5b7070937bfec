package com.pelratra.android.maps.api

import com.pelratra.android.maps.api.model.DistanceMatrixResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The maps web service: travel distance and time between places. Places are "lat,lng" texts
 * ("|" between several), [mode] a TravelMode's apiKey, [units] "metric" or "imperial".
 */
interface GoogleMapsApiService {

    @GET("/maps/api/distancematrix/json")
    fun getDistanceMatrix(
        @Query("origins") origins: String,
        @Query("destinations") destinations: String,
        @Query("mode") mode: String,
        @Query("units") units: String,
        @Query("language") language: String,
    ): Single<DistanceMatrixResponse>
}

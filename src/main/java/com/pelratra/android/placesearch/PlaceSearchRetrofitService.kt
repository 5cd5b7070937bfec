package com.pelratra.android.placesearch

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The travel service's place predictions for a typed text ([location] "lat,lng" ranks nearer
 * places first; null: no point).
 */
interface PlaceSearchRetrofitService {

    @GET("/a/api/placesearch/v1/predictions")
    fun getPredictions(
        @Query("query") query: String,
        @Query("language") languageCode: String,
        @Query("country") countryCode: String,
        @Query("location") location: String?,
        @Query("sessionToken") sessionToken: String
    ): Single<List<PlaceSearch.Prediction>>
}

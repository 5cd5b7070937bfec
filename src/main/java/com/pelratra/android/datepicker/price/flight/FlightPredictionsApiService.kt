package com.pelratra.android.datepicker.price.flight

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The date picker's flight price predictions: a predicted lowest fare a day for the route. A round
 * trip either keeps its departure date ([startDate], predicting each return day) or its length
 * ([tripDuration] days, predicting each departure day); a one-way search sends neither.
 */
interface FlightPredictionsApiService {

    @GET("/i/api/search/v1/flights/predictions")
    fun getPredictions(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("oneWay") oneWay: Boolean,
        @Query("nonStopOnly") nonStopOnly: Boolean,
        @Query("tripDuration") tripDuration: Int?,
        @Query("startDate") startDate: String?,
    ): Single<FlightPredictionsResponse>
}

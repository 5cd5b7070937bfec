/*
 * Retrofit definition of a single GET that sends route, date range and nonstop flag as query
 * parameters and returns a Single emitting the parsed FlightBriteRexResponse; Retrofit leaves out
 * any query value passed as null.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DayOfWeekService {

    @GET("/a/api/flightBriteRex/predictSearchInsights")
    fun getFlightBriteRex(@Query("origin") origin: String,
                                 @Query("destination") destination: String,
                                 @Query("startDate") startDate: String?,
                                 @Query("endDate") endDate: String?,
                                 @Query("nonstopOnly") nonstopOnly: Boolean?): Single<FlightBriteRexResponse>

}

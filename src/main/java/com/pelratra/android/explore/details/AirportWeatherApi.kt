/*
 * Retrofit call that fetches an airport's data with weather included, selected by airport code and
 * unit system.
 */
package com.pelratra.android.explore.details

import retrofit2.http.GET
import retrofit2.http.Query

interface AirportWeatherApi {

    @GET("/a/api/airports/v2/airportData?includeWeather=true")
    suspend fun getWeatherDetails(@Query("apcode") airportCode: String, @Query("useImperialUnits") isImperialUnits: Boolean): WeatherResponse
}

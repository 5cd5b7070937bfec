package com.pelratra.android.explore.details

import retrofit2.http.GET as GetRequest
import retrofit2.http.Query as QueryParam

interface AirportWeatherApi {

    /**
     * includeWeather is fixed in the path. apcode and useImperialUnits are added per call.
     */
    @GetRequest("/a/api/airports/v2/airportData?includeWeather=true")
    suspend fun getWeatherDetails(@QueryParam("apcode") airportCode: String, @QueryParam("useImperialUnits") isImperialUnits: Boolean): WeatherResponse
}

/*
 * Suspends on a Retrofit GET that returns the airport details for one code.
 */
package com.pelratra.android.searchlocation

import retrofit2.http.GET
import retrofit2.http.Query

interface AirportDetailsService {

    @GET("/a/api/location/airport/details")
    suspend fun getAirportDetails(@Query("code") airportCode: String): AirportDetails
}

/*
 * Declares a Retrofit service whose single suspend call posts a flight's airline code, flight
 * number and departure timestamp as form fields and returns the parsed OagLookupResponse.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.model.responses.OagLookupResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Looks up flights by airline code, flight number and departure time.
 */
public interface OagLookupApi {
    /**
     * Must be called from a coroutine, and each argument is sent as one form field.
     */
    @FormUrlEncoded
    @Headers("x-kayak-session-error-check: optional")
    @POST("/trips/json/v3/oag")
    public suspend fun getFlights(
        @Field("airlineCode")
        airlineCode: String,
        @Field("flightNumber")
        flightNumber: String,
        @Field("departureTimestamp")
        departureTimestamp: Long,
    ): OagLookupResponse
}

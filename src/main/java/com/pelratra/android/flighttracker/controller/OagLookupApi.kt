package com.pelratra.android.flighttracker.controller

import com.pelratra.android.trips.model.responses.OagLookupResponse
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2

/**
 * Looks up flights by airline code, flight number and departure time.
 */
public interface OagLookupApi {
    /**
     * This is a suspending call, so it needs a coroutine. The flight number stays a String,
     * keeping any leading zeros as given.
     */
    @e_2
    @k_2("x-kayak-session-error-check: optional")
    @o_2("/trips/json/v3/oag")
    public suspend fun getFlights(
        @c_2("airlineCode")
        airlineCode: String,
        @c_2("flightNumber")
        flightNumber: String,
        @c_2("departureTimestamp")
        departureTimestamp: Long,
    ): OagLookupResponse
}

/*
 * Declares the Retrofit endpoints for flight tracking: arrival and departure boards for an
 * airport, flight status lookups, searches by flight or by route, and registering or removing push
 * notifications for tracked flights. Board and search calls return RxJava Single values that send
 * the request on subscribe, while status and notification calls are suspend functions for
 * coroutines. Fixed query parameters sit in each path, and per-call values are appended as further
 * query parameters.
 */
package com.pelratra.android.newflighttracker

import trips.flighttracker.notification.FlightTrackerNotificationRequest
import trips.flighttracker.notification.FlightTrackerNotificationResponse
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FlightTrackerApi {

    /**
     * FlightScheduleLoader calls this and getDepartures through one shared signature of airport
     * code, date text and jitter minutes, so the parameter order here must stay in step with that.
     */
    @GET("/h/mobileapis/flightTrackerJSON?querytype=arrival&position=true&utc0=true")
    @Headers("x-kayak-session-error-check: 403")
    fun getArrivals(
        @Query("arrairport0") airportCode: String,
        @Query("arrdate0") arrivalDateTimeText: String,
        @Query("jitter0") jitterMinutes: Int
    ): Single<List<FlightTrackerResponse>>

    @GET("/h/mobileapis/flightTrackerJSON?querytype=departure&position=true&utc0=true")
    @Headers("x-kayak-session-error-check: 403")
    fun getDepartures(
        @Query("depairport0") airportCode: String,
        @Query("depdate0") departureDateTimeText: String,
        @Query("jitter0") jitterMinutes: Int
    ): Single<List<FlightTrackerResponse>>

    @GET("/h/mobileapis/flightTrackerJSON?position=true&querytype=flight")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun getFlightStatus(
        @Query("airline0") airlineCode: String,
        @Query("fhid0") flightHistoryId: String
    ): List<FlightTrackerResponse>

    /**
     * Uses the same fixed path as getFlightStatus, but every other query parameter comes from the
     * map, with each entry sent as one key=value pair.
     */
    @GET("/h/mobileapis/flightTrackerJSON?position=true&querytype=flight")
    @Headers("x-kayak-session-error-check: 403")
    suspend fun getFlightsStatus(
        @QueryMap params: Map<String, String>
    ): List<FlightTrackerResponse>

    @POST("/i/api/flighttracker/v1/notification")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun registerFlightTrackersNotification(
        @Body flightTrackers: FlightTrackerNotificationRequest
    ): FlightTrackerNotificationResponse

    /**
     * Retrofit sends each element of flightTrackerIds as its own repeated flightTrackerIds query
     * parameter.
     */
    @DELETE("/i/api/flighttracker/v1/notification")
    @Headers("x-kayak-session-error-check: iris")
    suspend fun deregisterFlightTrackerNotification(
        @Query("udid") udid: String,
        @Query("flightTrackerIds") flightTrackerIds: List<String>
    ): FlightTrackerNotificationResponse

    @Headers("x-kayak-session-error-check: 403")
    @GET("/h/mobileapis/flightTrackerJSON?querytype=flight&position=true")
    fun searchByFlight(
        @Query("airline0") airlineCode: String,
        @Query("flight0") flightNumber: String,
        @Query("depdate0") departureDateText: String
    ): Single<List<FlightTrackerResponse>>

    /**
     * jitterMinutes is nullable, and Retrofit leaves out a null query value, so such a request
     * goes out without jitter0; unlike the board calls, utc0 is false here.
     */
    @Headers("x-kayak-session-error-check: 403")
    @GET("/h/mobileapis/flightTrackerJSON?querytype=route&position=true&utc0=false")
    fun searchByRoute(
        @Query("depairport0") originAirportCode: String,
        @Query("arrairport0") destinationAirportCode: String,
        @Query("airline0") airlineCode: String,
        @Query("depdate0") departureText: String,
        @Query("jitter0") jitterMinutes: Int?
    ): Single<List<FlightTrackerResponse>>

    companion object {
        private const val FLIGHT_STATUS_PATH = "/h/mobileapis/flightTrackerJSON?position=true&querytype=flight"
    }
}

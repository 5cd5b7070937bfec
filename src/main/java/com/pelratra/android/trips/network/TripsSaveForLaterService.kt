/*
 * Declares the Retrofit endpoints for saving results, removing saved events, checking saved state,
 * marking items booked and running trip price updates. Most methods are suspend functions that
 * return the decoded body directly. startUpdate and poll instead return Rx Singles, so the
 * Retrofit instance needs an RxJava 3 call adapter as well. Every endpoint except the trip-save
 * overload sends the same session-error-check header.
 */
package com.pelratra.android.trips.network

import com.pelratra.android.elvavo.results.details.common.SavedResultResponse
import com.pelratra.android.trips.model.responses.PriceUpdateResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.network.requests.PollRequest
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TripsSaveForLaterService {
    /**
     * Save an item for later
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("a/api/trips/v3/save")
    suspend fun save(
        @Query("searchId") searchId: String?,
        @Query("resultId") resultId: String?,
    ): TripSummariesAndDetailsResponse

    /**
     * Save an item to a saved trip
     */
    @POST("/trips/json/v3/save")
    suspend fun save(
        @Query("tripId") tripId: String?,
        @Query("tripName") tripName: String?,
        @Query("searchId") searchId: String?,
        @Query("resultId") resultId: String?,
    ): TripSummariesAndDetailsResponse

    /**
     * Mark a saved item as booked
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/trips/json/v3/booked")
    suspend fun markAsBooked(
        @Query("encodedTripId") tripId: String?,
        @Query("tripEventId") tripEventId: String?,
        @Query("confNumber") confirmationNumber: String?,
    ): TripDetailsResponse

    /**
     * Remove a saved item
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/a/api/trips/v3/deleteSavedEvent")
    suspend fun deleteEvent(
        @Query("tripEventId") tripEventId: String?
    ): TripSummariesAndDetailsResponse

    /**
     * Remove a saved item
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/a/api/trips/v3/deleteSavedEvent")
    suspend fun deleteEvent(
        @Query("searchId") searchId: String?,
        @Query("resultId") resultId: String?
    ): TripSummariesAndDetailsResponse

    /**
     * The trip id fills the {tripId} path segment. The event ids travel as a serialized list in
     * the request body, so a converter for List<Int> must be installed.
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/trips/json/v3/delete/events/{tripId}")
    suspend fun deleteEvents(
        @Path("tripId") tripId: String,
        @Body tripEventIds: List<Int>
    ): TripSummariesAndDetailsResponse

    /**
     * Uses GET with both ids as query values and decodes the reply as a SavedResultResponse rather
     * than a trip summary.
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @GET("/a/api/trips/v3/isSaved")
    suspend fun isResultSaved(
        @Query("searchId") searchId: String?,
        @Query("resultId") resultId: String?
    ): SavedResultResponse

    /**
     * Because this method returns a Single instead of suspending, the request is sent only when
     * the Single is subscribed.
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/trips/json/v3/update/{tripId}")
    fun startUpdate(@Path("tripId") encodedTripId: String): Single<PriceUpdateResponse>

    /**
     * Takes the same encoded trip id path segment as startUpdate and sends the PollRequest as the
     * body. Each subscription issues one poll request.
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/trips/json/v3/poll/{tripId}")
    fun poll(@Path("tripId") encodedTripId: String, @Body updateResponse: PollRequest): Single<PriceUpdateResponse>
}

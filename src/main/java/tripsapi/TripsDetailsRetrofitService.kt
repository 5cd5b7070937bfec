package tripsapi

import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNoteLink
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * One trip's calls on the travel service (TripsDetailsControllerImpl): its details, editing,
 * deleting, hiding and merging it, and its notes. The paths are ours.
 */
interface TripsDetailsRetrofitService {

    /** The trip's details; params carry the share hash ("h") of a trip opened from a link. */
    @GET("/trips/json/v3/trip/{tripId}")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun getTrip(@Path("tripId") tripId: String, @QueryMap params: Map<String, String>): TripDetailsResponse

    @GET("/trips/json/v3/trip/{tripId}")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun refreshTripDetails(@Path("tripId") tripId: String, @QueryMap params: Map<String, String>): TripDetailsResponse

    /** Creates the trip when params name no encodedTripId, else changes it. */
    @POST("/trips/json/v3/edit/trip")
    @FormUrlEncoded
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun editTrip(@FieldMap params: Map<String, String>): TripSummariesAndDetailsResponse

    @POST("/trips/json/v3/delete/trip")
    @FormUrlEncoded
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun deleteTrip(@FieldMap params: Map<String, String>): TripSummariesAndDetailsResponse

    /** Takes a trip shared with the caller off the caller's trips. */
    @POST("/trips/json/v3/hide/trip")
    @FormUrlEncoded
    suspend fun hideSharedTrip(@Field("encodedTripId") tripId: String): TripSummariesAndDetailsResponse

    /** Moves the old trip's events into the new trip and deletes the old one. */
    @POST("/trips/json/v3/merge/trip")
    @FormUrlEncoded
    suspend fun mergeTrip(@Field("oldTripId") oldTripId: String, @Field("newTripId") newTripId: String): TripSummariesAndDetailsResponse

    /** The page preview (open graph data) of a link written in a note. */
    @GET("/a/api/trips/v3/notes/openGraph")
    suspend fun getOpenGraphData(@Query("url") url: String): OpenGraphData

    @POST("/a/api/trips/v3/{tripId}/notes")
    suspend fun createTripNote(@Path("tripId") tripId: String, @Body note: TripNote): TripNote

    @PUT("/a/api/trips/v3/{tripId}/notes/{noteId}")
    suspend fun editTripNote(@Path("tripId") tripId: String, @Path("noteId") noteId: String, @Body note: TripNote): TripNote

    @DELETE("/a/api/trips/v3/{tripId}/notes/{noteId}")
    suspend fun deleteTripNote(@Path("tripId") tripId: String, @Path("noteId") noteId: String)
}

/** A linked page's preview as the service reads it. */
data class OpenGraphData(
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val siteName: String? = null,
    val type: String? = null,
) {
    /** The note's link at the given place among its links. */
    fun toTripNoteLink(position: Int): TripNoteLink =
        TripNoteLink(description = description, imageUrl = imageUrl, openGraphUrl = url, position = position,
            siteName = siteName, title = title, type = type, url = url)
}

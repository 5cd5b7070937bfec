package trips.api

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import app.quamefen.QuameFenSummary
import com.pelratra.android.trips.models.summaries.TripOwnerProfileUrls
import com.pelratra.android.trips.models.summaries.TripSummariesResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TripsService {

    /**
     * Every call sets the session-error-check header, which names the pattern the response is
     * checked against.
     */
    @POST("/trips/json/v3/delete/event")
    @FormUrlEncoded
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun deleteTripEvent(@FieldMap parameters: Map<String, String>): TripDetailsResponse

    /**
     * The event type fills the {type} path segment, so this one call edits any kind of event.
     */
    @POST("/trips/json/v3/edit/{type}")
    @FormUrlEncoded
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun editTripEvent(
        @Path(value = "type") eventType: String?,
        @FieldMap parameters: Map<String, String>,
    ): TripSummariesAndDetailsResponse

    /**
     * Each list is sent as a repeated form field, with one value per element.
     */
    @POST("/trips/json/v3/edit/travelers")
    @FormUrlEncoded
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun editTravelers(
        @Field("tripEventId") tripEventId: String,
        @Field("name") names: List<String>,
        @Field("ticketNumber") ticketNumbers: List<String>,
        @Field("loyaltyNumber") loyaltyNumbers: List<String>
    ): TripDetailsResponse

    /**
     * This call posts under a different path prefix from the others. Legnum is left out of the
     * form when it is null, and so are newTripID and newTripName (a move names one of them).
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/a/api/trips/v3/move/event")
    @FormUrlEncoded
    suspend fun moveEvent(
        @Field("eventID") tripEventId: Int,
        @Field("newTripID") newTripID: String?,
        @Field("newTripName") newTripName: String?,
        @Field("legnum") legNum: Int?
    ): TripEventMoveResponse

    /** The user's trips for the trips list; wishlists come with them when asked for. */
    @GET("/trips/json/v3/summaries")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    suspend fun getSummaries(@Query("includeWishlist") includeWishlist: Boolean): TripSummariesResponse

    /** Profile picture URLs of the trips' owners, by encoded trip id. */
    @GET("/a/api/trips/v3/ownerProfileUrls")
    suspend fun getOwnerProfileUrls(): TripOwnerProfileUrls

    /** The user's travel stats, over all trips and by year. */
    @GET("/a/api/trips/v3/stats")
    suspend fun getTripsStats(): QuameFenSummary
}

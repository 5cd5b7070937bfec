package trips.api

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import un.Field
import un.FieldMap
import un.FormUrlEncoded
import un.Headers
import un.POST
import un.Path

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
     * form when it is null.
     */
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternTrips)")
    @POST("/a/api/trips/v3/move/event")
    @FormUrlEncoded
    suspend fun moveEvent(
        @Field("eventID") tripEventId: Int,
        @Field("newTripID") newTripID: String,
        @Field("newTripName") newTripName: String,
        @Field("legnum") legNum: Int?
    ): TripEventMoveResponse
}

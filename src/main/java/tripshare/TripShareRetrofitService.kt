package tripshare

import com.pelratra.android.trips.models.share.TripShareResponse
import com.pelratra.android.trips.models.share.TripSharingRecipient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sharing a trip on the travel service (TripShareControllerImpl): who it is shared with and how,
 * its public link, and the people the caller shared trips with before. The paths are ours.
 */
interface TripShareRetrofitService {

    @GET("/a/api/trips/v3/share/recipients")
    suspend fun getSharingRecipients(@Query("profilePictureSize") profilePictureSize: Int): MutableList<TripSharingRecipient>

    @POST("/trips/json/v3/share/add")
    @FormUrlEncoded
    suspend fun shareTripByUserId(
        @Field("encodedTripId") tripId: String,
        @Field("encodedUid") encodedUid: String,
        @Field("editor") editor: Boolean,
        @Field("silent") silent: Boolean,
    ): TripShareResponse

    @POST("/trips/json/v3/share/add")
    @FormUrlEncoded
    suspend fun shareTripByUserEmail(
        @Field("encodedTripId") tripId: String,
        @Field("email") email: String,
        @Field("editor") editor: Boolean,
        @Field("silent") silent: Boolean,
    ): TripShareResponse

    @POST("/trips/json/v3/share/update")
    @FormUrlEncoded
    suspend fun updateTripEditPermission(
        @Field("encodedTripId") tripId: String,
        @Field("encodedUid") encodedUid: String,
        @Field("editor") editor: Boolean,
    ): TripShareResponse

    @POST("/trips/json/v3/share/delete")
    @FormUrlEncoded
    suspend fun deleteUserFromSharedList(@Field("encodedTripId") tripId: String, @Field("encodedUid") encodedUid: String)

    @POST("/trips/json/v3/share/public")
    @FormUrlEncoded
    suspend fun setPublicAccess(@Field("encodedTripId") tripId: String, @Field("publicAccess") publicAccess: Boolean)

    /** Asks the trip's owner to share it with the caller. */
    @POST("/trips/json/v3/share/requestAccess")
    @FormUrlEncoded
    suspend fun requestAccess(@Field("encodedTripId") tripId: String)

    /** Adds a trip opened from its shared link (its hash) to the caller's trips. */
    @POST("/trips/json/v3/share/addToTrips")
    @FormUrlEncoded
    suspend fun addToTrips(@Field("encodedTripId") tripId: String, @Field("h") tripHash: String)
}

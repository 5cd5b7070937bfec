package api

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Disconnects a mailbox from the signed-in account in two steps, as it was connected
 * (inbox.TripsConnectYourInboxRetrofitService): the removal is opened for the mailbox at its
 * platform, then completed.
 */
interface ConnectYourInboxService {

    @FormUrlEncoded
    @POST("/a/api/trips/v3/inbox/{platform}/initiateRemoval")
    suspend fun initiateSubscriptionRemoval(
        @Path("platform") platform: String,
        @Field("email") email: String,
    ): SubscriptionRemoval

    @POST("/a/api/trips/v3/inbox/{platform}/completeRemoval")
    suspend fun completeSubscriptionRemoval(
        @Path("platform") platform: String,
        @Body removal: SubscriptionRemoval,
    ): PreferencesOverviewResponse
}

/** The pending removal of one mailbox connection. */
data class SubscriptionRemoval(
    @SerializedName("subscriptionId") val subscriptionId: String? = null,
)

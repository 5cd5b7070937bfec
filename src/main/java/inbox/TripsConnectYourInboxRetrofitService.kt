package inbox

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Connects a mailbox to the signed-in account in two steps: the provider's authorization code is
 * exchanged for a pending subscription, which is then completed for the platform.
 */
interface TripsConnectYourInboxRetrofitService {

    @FormUrlEncoded
    @POST("/a/api/trips/v3/inbox/{platform}/initiate")
    suspend fun initiateSubscription(
        @Path("platform") platform: String,
        @Field("code") code: String,
        @Field("redirectUri") redirectUri: String,
    ): InitiateSubscriptionResponse

    @POST("/a/api/trips/v3/inbox/{platform}/complete")
    suspend fun completeSubscription(
        @Path("platform") platform: String,
        @Body subscription: InitiateSubscriptionResponse,
    ): CompleteSubscriptionResponse
}

/** The pending subscription the authorization code was exchanged for. */
data class InitiateSubscriptionResponse(
    @SerializedName("subscriptionId") val subscriptionId: String? = null,
)

data class CompleteSubscriptionResponse(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("errorMessage") val errorMessage: String? = null,
)

package com.pelratra.android.subscriptions.repository

import com.google.gson.annotations.SerializedName
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The signed-in account's mail and push subscriptions. */
interface SubscriptionsService {

    @GET("/i/api/subscriptions/v1")
    fun getSubscriptions(): Single<SubscriptionServerState>

    /** Changes the subscriptions sent; answers the whole list as it stands afterwards. */
    @POST("/i/api/subscriptions/v1")
    fun updateSubscriptions(@Body state: SubscriptionServerState): Single<SubscriptionServerState>

    @GET("/i/api/subscriptions/v1/strongOptin")
    fun getStrongOptin(): Single<StrongOptinResponse>

    /** Whether the account has confirmed that it wants messages by mail. */
    data class StrongOptinResponse(@SerializedName("strongOptin") val strongOptin: Boolean)
}

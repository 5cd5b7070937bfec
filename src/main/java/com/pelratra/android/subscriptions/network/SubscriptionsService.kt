/*
 * Declares the Retrofit calls on the account subscriptions endpoint, and each answers one RxJava
 * Single. A GET reads the stored state. A PUT sends a changed state and answers the state after
 * it. A second GET reads the email confirmation flag. Every call carries the same session error
 * check header.
 */
package com.pelratra.android.subscriptions.network

import com.pelratra.android.subscriptions.model.StrongOptinResponse
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

/** The signed-in account's mail and notification subscriptions. */
interface SubscriptionsService {

    /**
     * The repository keeps only the subscriptions list from this answer and drops the
     * unsubscribe-all flag.
     */
    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/subscriptions/v1")
    fun getSubscriptions(): Single<SubscriptionServerState>

    /** Answers the account's subscriptions after the change. */
    @Headers("x-kayak-session-error-check: iris")
    @PUT("/i/api/account/subscriptions/v1")
    fun updateSubscriptions(@Body state: SubscriptionServerState): Single<SubscriptionServerState>

    /**
     * The repository unwraps this answer to its Boolean flag.
     */
    @Headers("x-kayak-session-error-check: iris")
    @GET("/i/api/account/subscriptions/v1/strongOptin")
    fun getStrongOptin(): Single<StrongOptinResponse>
}

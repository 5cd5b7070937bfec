/*
 * Retrofit calls for subscriptions: subscribe sends a set of identifiers by PUT and unsubscribe
 * sends one by POST. Each emits one SubscriptionResponse, and both add the same custom header.
 */
package com.pelratra.android.account.trips

import com.pelratra.android.account.alerts.SubscriptionResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface SubscriptionService {

    @Headers("x-kayak-session-error-check: 401")
    @PUT("/a/api/subscription")
    fun subscribe(@Body subscriptions: Set<String>): Single<SubscriptionResponse>

    @Headers("x-kayak-session-error-check: 401")
    @POST("/a/api/unsubscription")
    fun unsubscribe(@Body subscriptionsToUnsubscribe: Set<String>): Single<SubscriptionResponse>
}

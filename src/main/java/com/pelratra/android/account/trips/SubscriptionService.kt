package com.pelratra.android.account.trips

import com.pelratra.android.account.alerts.SubscriptionResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2

interface SubscriptionService {

    /**
     * Both calls take a Set, so a code passed twice is sent once.
     */
    @k_2("x-kayak-session-error-check: 401")
    @p_2("/a/api/subscription")
    fun subscribe(@a_2 subscriptions: Set<String>): Single<SubscriptionResponse>

    @k_2("x-kayak-session-error-check: 401")
    @o_2("/a/api/unsubscription")
    fun unsubscribe(@a_2 subscriptionsToUnsubscribe: Set<String>): Single<SubscriptionResponse>
}

package com.pelratra.android.account.trips

import com.pelratra.android.account.alerts.SubscriptionResponse
import io.reactivex.rxjava3.core.Single
import un.a_2
import un.k_2
import un.o_2
import un.p_2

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

package com.pelratra.android.subscriptions.repository

import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in account's subscriptions, read and changed through the [SubscriptionsService]; each
 * change answers the whole list as the service keeps it afterwards.
 */
class SubscriptionRepository : KoinComponent {

    private val service: SubscriptionsService by inject()

    fun getSubscriptions(): Single<List<Subscription>> = service.getSubscriptions().map { it.subscriptions }

    fun updateSubscriptions(state: SubscriptionServerState): Single<List<Subscription>> =
        service.updateSubscriptions(state).map { it.subscriptions }

    /** Switches every subscription off. */
    fun unsubscribeFromAll(): Single<List<Subscription>> = updateSubscriptions(SubscriptionServerState(true, emptyList()))

    /** Whether the account has confirmed it wants messages by mail (the strong opt-in). */
    fun getStrongOptin(): Single<Boolean> = service.getStrongOptin().map { it.strongOptin }
}

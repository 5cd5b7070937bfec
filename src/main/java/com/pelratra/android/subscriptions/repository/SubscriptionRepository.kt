package com.pelratra.android.subscriptions.repository

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import com.pelratra.android.subscriptions.network.SubscriptionsService
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The account's mail and notification subscriptions, read and changed through the subscriptions
 * service; each call answers the list as the service holds it afterwards.
 */
class SubscriptionRepository : KoinComponent {

    private val service: SubscriptionsService by lazy { get<ApiServicesFactory>().newService(SubscriptionsService::class) }

    fun getSubscriptions(): Single<List<Subscription>> = service.getSubscriptions().map { it.subscriptions }

    fun updateSubscriptions(state: SubscriptionServerState): Single<List<Subscription>> =
        service.updateSubscriptions(state).map { it.subscriptions }

    fun unsubscribeFromAll(): Single<List<Subscription>> = updateSubscriptions(SubscriptionServerState(true, emptyList()))

    /** True once the account has confirmed its email address. */
    fun getStrongOptin(): Single<Boolean> = service.getStrongOptin().map { it.strongOptedIn }
}

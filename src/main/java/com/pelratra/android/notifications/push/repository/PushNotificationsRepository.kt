package com.pelratra.android.notifications.push.repository

import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.notifications.push.AmenitiesSectionData
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import com.pelratra.android.subscriptions.repository.SubscriptionRepository
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.preferences.PreferencesApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * What the push settings screen shows and changes: the trips notifications setting (from the trips
 * preferences, fresh when signed in and online, else as last kept) and, for a signed-in account,
 * its subscriptions.
 */
class PushNotificationsRepository(
    private val preferencesApi: PreferencesApi,
    private val subscriptionRepository: SubscriptionRepository,
    private val loginController: LoginController,
) {

    fun refreshPushNotifications(): Single<List<PushItem<*>>> {
        val tripPreferences = preferencesApi.getUserPreferences(true)
            .map { it.orElse(PreferencesOverviewResponse()) }
        val subscriptions = if (loginController.isUserSignedIn()) {
            subscriptionRepository.getSubscriptions()
        } else {
            Single.just(emptyList())
        }
        return Single.zip(tripPreferences, subscriptions) { trips, subscriptionList ->
            listOf<PushItem<*>>(
                PushItem(AmenitiesSectionData.TRIP_NOTIFICATION, trips),
                PushItem(AmenitiesSectionData.SUBSCRIPTIONS, subscriptionList),
            )
        }
    }

    /** Switches the subscription's push notifications as given; the others stay as they are. */
    fun toggleSubscriptionsNotification(item: Subscription, isSelected: Boolean): Completable =
        subscriptionRepository.updateSubscriptions(
            SubscriptionServerState(false, listOf(item.copy(push = isSelected)))
        ).ignoreElement()

    fun toggleTripPushNotification(isSelected: Boolean): Completable =
        preferencesApi.updateTripsNotificationsSetting(isSelected).ignoreElement()
}

package com.pelratra.android.account.trips

import androidx.lifecycle.ViewModel
import com.pelratra.android.account.alerts.AlertSubscriptionType
import com.pelratra.android.account.trips.emailsync.EmailSyncAdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.models.preferences.PreferencesOverview
import com.pelratra.android.trips.models.preferences.TripsPreferencesInboxSubscription
import com.pelratra.android.trips.preferences.TripsSharingPreferencesApi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import locator.ServiceLocator
import schedulers.SchedulersProvider

/**
 * The trips settings screen's activity-wide events: the settings fetches its fragments ask for,
 * what the network fragment answered, subscription switches, and the removal of a connected
 * mailbox.
 */
class AccountTripsActivityModel : ViewModel() {

    private val tripsPreferencesRepository by lazy { ServiceLocator.get(TripsSharingPreferencesApi::class.java) }
    private val schedulersProvider by lazy { ServiceLocator.get(SchedulersProvider::class.java) }
    private val subscriptions = CompositeDisposable()

    val fetchTripSettingsEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val subscribeOrUnsubscribeEvent = SingleLiveEvent<Pair<AlertSubscriptionType, Boolean>>()
    val tripsSettingsResponseEvent = SingleLiveEvent<PreferencesOverview?>()
    val tripsSettingsErrorEvent = SingleLiveEvent<Unit>()
    val authEmailSyncSuccessfulEvent = SingleLiveEvent<Unit>()
    val removeSubscriptionSuccessfulEvent = SingleLiveEvent<Unit>()

    /** The server's message, or null when it gave none. */
    val removeSubscriptionErrorEvent = SingleLiveEvent<String?>()

    /** Fired after either outcome of a removal. */
    val removeSubscriptionFinishedEvent = SingleLiveEvent<Unit>()

    fun initiateRemoveSubscription(item: EmailSyncAdapterItem) {
        val subscription = TripsPreferencesInboxSubscription(item.id, item.email, item.isExpired, item.type, item.isRemovable)
        subscriptions.add(
            tripsPreferencesRepository.removeSyncEmail(subscription)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doFinally { removeSubscriptionFinishedEvent.call() }
                .subscribe({
                    removeSubscriptionSuccessfulEvent.call()
                }, RxErrorHandlers.rx3LogExceptions { removeSubscriptionErrorEvent.value = it.message })
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }
}

/*
 * Builds and refreshes the list for the push notification settings screen and handles the toggles
 * on it. reloadData shows the loading state and calls refreshPushNotificationList, which fetches
 * PushItems from the repository on the io scheduler, maps them to adapter items, and posts the
 * result to itemsLiveData on the main scheduler. Without push permission the list holds only a
 * prompt item; with it, the list holds trip and subscription toggles. Each toggle sends a
 * repository request and then reloads the whole list. Failures go through handleError, which hides
 * the loading state and publishes a retry action.
 */
package com.pelratra.android.notifications.push.viewmodels

import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.notifications.push.AmenitiesSectionData
import com.pelratra.android.notifications.push.repository.PushItem
import com.pelratra.android.notifications.push.repository.PushNotificationsRepository
import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.inject
import tormedex.TormeDexTracker
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker
import schedulers.SchedulersProvider
import android.app.Application
import androidx.lifecycle.MutableLiveData

class PushNotificationsViewModel(app: Application) : ObservableViewModel(app) {
    /**
     * Holds only the latest list load; refreshPushNotificationList disposes the previous one
     * before replacing it, so an older, slower response cannot overwrite a newer list.
     */
    private var loadDataDisposable: Disposable? = null
    private val schedulersProvider by inject<SchedulersProvider>()
    private val repository by inject<PushNotificationsRepository>()
    private val loginController by inject<LoginController>()
    private val tormeDexTracker: TormeDexTracker by inject()
    private val notificationsPermissionsDelegate by inject<NotificationsPermissionsDelegate>()
    private val lannenexPushNotificationPermissionTracker : PushPermissionTracker by inject()
    /**
     * Read once at construction and used as the title of the permission prompt item.
     */
    private val tormeDexItemTitle: String = app.resources.getString(StringResources.PUSH_AUTHORIZATION_SCREEN_TITLE)
    val itemsLiveData: MutableLiveData<List<AdapterItem>> = MutableLiveData()
    val loadingLayoutSingleLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val allowNotificationsClickSingleLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries a retry action after a failed load or toggle; each refresh first sets it to null.
     */
    val emptyLayoutSingleLiveEvent: SingleLiveEvent<(() -> Unit)?> = SingleLiveEvent()

    /**
     * Subscriptions without push support are dropped, so three subscriptions with one unsupported
     * yield two toggles.
     */
    private fun createSubscriptionNotificationItemViewModel(subscriptions: List<Subscription>): List<PushNotificationToggleViewModel<Subscription>> {
        return subscriptions
            .filter { it.pushNotificationsSupported }
            .map { item ->
                createNotificationItemViewModel(item)
            }
    }

    private fun createNotificationItemViewModel(
        item: Subscription,
    ): PushNotificationToggleViewModel<Subscription> {
        // displayName and description must be non-null here; a null throws inside the map step of
        // the refresh chain and ends in handleError. The toggle shows as checked only when push is
        // true and permission is granted, so a null push counts as off.
        return PushNotificationToggleViewModel(
            AmenitiesSectionData.SUBSCRIPTIONS,
            item.displayName!!,
            item.description!!,
            item.push == true && isPushAuthorized(),
            item
        ) { isChecked ->
            onItemClicked(AmenitiesSectionData.SUBSCRIPTIONS, item, isChecked)
        }
    }

    private fun createTripNotificationItemViewModel(item: PreferencesOverviewResponse): PushNotificationToggleViewModel<PreferencesOverviewResponse> {
        // A missing overview counts as disabled, and the same boolean picks both the description
        // and the checked state.
        val tripNotificationsAreEnabled = item.overview?.isTripStatusAlertsEnabled ?: false
        return PushNotificationToggleViewModel(
            AmenitiesSectionData.TRIP_NOTIFICATION,
            getString(StringResources.TRIPS_SETTINGS_TRIP_NOTIFICATIONS),
            getString(getTripItemDescription(tripNotificationsAreEnabled) ),
            tripNotificationsAreEnabled == true && isPushAuthorized(),
            item
        ) { isChecked ->
            onItemClicked(AmenitiesSectionData.TRIP_NOTIFICATION, item, isChecked)
        }
    }

    /**
     * Without permission, pushList is ignored and the prompt item is the whole list. With
     * permission, items follow the order of pushList, and any other key adds nothing.
     */
    private fun getListOfItems(pushList: List<PushItem<*>>): List<AdapterItem> {
        return buildList {
            if (!isPushAuthorized()) {
                add(PushSubscriptionViewModel(tormeDexItemTitle) {
                    handleRequestNotificationClick()
                })
            } else {
                pushList.forEach { item ->
                    when (item.key) {
                        AmenitiesSectionData.TRIP_NOTIFICATION -> {
                            // The cast relies on the repository pairing each key with its payload
                            // type; a mismatch throws inside the map step and ends in handleError.
                            add(createTripNotificationItemViewModel(item.item as PreferencesOverviewResponse))
                        }
                        AmenitiesSectionData.SUBSCRIPTIONS -> {
                            addAll(createSubscriptionNotificationItemViewModel(item.item as List<Subscription>))
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * A getter, so every refresh asks the repository for a new Single.
     */
    private val refreshPushSingle: Single<List<PushItem<*>>>
        get() = repository.refreshPushNotifications()

    /**
     * Picks one of four texts from signed-in state and enabled state, with null counted as
     * disabled; for example, signed out and true gives the signed-out enabled explanation.
     */
    private fun getTripItemDescription(isEnabled: Boolean?): Int =
        if (isUserSignedIn()){
            if(isEnabled == true) StringResources.TRIPS_SETTINGS_NOTIFICATIONS_ARE_ENABLED_EXPLANATION
            else StringResources.TRIPS_SETTINGS_NOTIFICATIONS_ARE_DISABLED_EXPLANATION
        } else {
            if(isEnabled == true) StringResources.TRIPS_SETTINGS_NOTIFICATIONS_ARE_ENABLED_EXPLANATION_SIGNED_OUT
            else StringResources.TRIPS_SETTINGS_NOTIFICATIONS_ARE_DISABLED_EXPLANATION_SIGNED_OUT
        }

    /**
     * Wraps the logging consumer. On any error it hides loading, publishes a retry action that
     * shows loading and reloads, then passes the throwable to the optional extra callback.
     */
    public override fun handleError(andDoSomething: ((Throwable) -> Unit)?): Consumer<Throwable> {
        return RxErrorHandlers.rx3LogExceptions {
            loadingLayoutSingleLiveEvent.value = false
            // The empty layout offers a retry that reloads the list
            emptyLayoutSingleLiveEvent.value = {
                loadingLayoutSingleLiveEvent.value = true
                refreshPushNotificationList()
            }
            if (andDoSomething != null) {
                andDoSomething(it)
            }
        }
    }

    /**
     * Records the tracking events, then fires the event that asks the view to request permission;
     * this method does not refresh the list.
     */
    private fun handleRequestNotificationClick() {
        tormeDexTracker.onAllowButtonPressedInTormeDexScreen()
        lannenexPushNotificationPermissionTracker.trackShowEvent(PushPermissionContext.NOTIFICATIONS)
        allowNotificationsClickSingleLiveEvent.call()
    }

    private fun isPushAuthorized(): Boolean {
        return notificationsPermissionsDelegate.hasUserPermission()
    }

    private fun isUserSignedIn(): Boolean {
        return loginController.isUserSignedIn()
    }

    /**
     * PUSH_AUTHORIZATION needs no action because toggles are built only for the other two keys.
     */
    private fun onItemClicked(key: AmenitiesSectionData, item: Any?, isSelected: Boolean) {
        when (key) {
            AmenitiesSectionData.TRIP_NOTIFICATION -> onTripNotificationClicked(isSelected)
            AmenitiesSectionData.SUBSCRIPTIONS -> onSubscriptionsNotificationClicked(
                    item as Subscription,
                    isSelected
                )
            AmenitiesSectionData.PUSH_AUTHORIZATION -> return
        }
    }

    /**
     * On success the whole list is reloaded rather than patched, so the toggle reflects the
     * repository's state; a failure shows the retry action.
     */
    private fun onSubscriptionsNotificationClicked(item: Subscription, isSelected: Boolean) {
        val disposable = repository.toggleSubscriptionsNotification(item, isSelected)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { refreshPushNotificationList() },
                        handleError()
                )

        autoDispose(disposable)
    }
    
    /**
     * Same flow as the subscription toggle, but for trip alerts as a whole.
     */
    private fun onTripNotificationClicked(isSelected: Boolean) {
        val disposable = repository.toggleTripPushNotification(isSelected)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { refreshPushNotificationList() },
                        handleError()
                )

        autoDispose(disposable)
    }

    /**
     * The loading state is not set here; reloadData and the retry action set it first, while
     * toggles reload without it.
     */
    private fun refreshPushNotificationList() {
        emptyLayoutSingleLiveEvent.value = null
        loadDataDisposable?.dispose()
        loadDataDisposable = refreshPushSingle
            .map { pushList -> getListOfItems(pushList) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { adapterItemList: List<AdapterItem> ->
                    loadingLayoutSingleLiveEvent.value = false
                    itemsLiveData.value = adapterItemList
                },
                handleError()
            )
    }

    /**
     * The list load is disposed here by hand because it is kept in its own field instead of going
     * through autoDispose.
     */
    override fun onCleared() {
        super.onCleared()
        loadDataDisposable?.dispose()
    }

    fun reloadData() {
        // When offline, no loading state is shown and no request is made.
        if (deviceIsOffline()) {
            showNoInternetDialogCommand.call()
            return
        }

        loadingLayoutSingleLiveEvent.value = true
        refreshPushNotificationList()
    }
}

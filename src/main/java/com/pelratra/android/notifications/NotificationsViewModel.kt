/*
 * Drives the notification settings screen. loadContent resets the state flags and reads the user
 * preferences on the io scheduler. It then decides which of three rows are visible: push
 * notifications, emails and flight-status SMS. It also builds one menu item per row. Each item's
 * click callback publishes the clicked view on that row's event, and the fragment observes these
 * events. Fields are exposed as LiveData and cast back to MutableLiveData for writes.
 */
package com.pelratra.android.notifications

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.profile.ProfileMenuItem
import com.pelratra.android.trips.preferences.PreferencesApi
import schedulers.SchedulersProvider

class NotificationsViewModel(
    application: Application,
    private val schedulersProvider: SchedulersProvider,
    private val loginController: LoginController,
    private val tripsPreferencesController: PreferencesApi
) : ObservableViewModel(application) {

    /**
     * Starts true, so the loading state shows before the first loadContent completes.
     */
    val loading: LiveData<Boolean> = MutableLiveData(true)
    val loaded: LiveData<Boolean> = MutableLiveData(false)
    val empty: LiveData<Boolean> = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Written by createContentList; all three are reset to false at the start of each load.
     */
    val pushNotificationsVisible: LiveData<Boolean> = MutableLiveData(false)
    val emailsVisible: LiveData<Boolean> = MutableLiveData(false)
    val flightStatusSMSVisible: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Rebuilt by updateUI from the visibility flags, so the flags must be set first.
     */
    val pushNotificationModel: LiveData<ProfileMenuItem> = MutableLiveData()
    val emailModel: LiveData<ProfileMenuItem> = MutableLiveData()
    val smsModel: LiveData<ProfileMenuItem> = MutableLiveData()

    /**
     * Passes isRefreshing so the list stays shown under the refresh spinner instead of switching
     * to the loading state.
     */
    val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadContent(isRefreshing = true) }

    /**
     * Each event carries the clicked view, whose context the fragment uses to start an activity.
     */
    val pushNotificationsEvent = SingleLiveEvent<View>()
    val emailsEvent = SingleLiveEvent<View>()
    val flightStatusSMSEvent = SingleLiveEvent<View>()


    /**
     * For a first load (false), loading is true and loaded is false; for a refresh (true), loading
     * is false and loaded stays true. Either way, every row is hidden until the result arrives.
     */
    fun loadContent(isRefreshing: Boolean = false) {
        (loading as MutableLiveData<Boolean>).value = !isRefreshing
        (loaded as MutableLiveData<Boolean>).value = isRefreshing
        (empty as MutableLiveData<Boolean>).value = false
        (refreshing as MutableLiveData<Boolean>).value = isRefreshing
        (pushNotificationsVisible as MutableLiveData<Boolean>).value = false
        (emailsVisible as MutableLiveData<Boolean>).value = false
        (flightStatusSMSVisible as MutableLiveData<Boolean>).value = false

        val disposable = tripsPreferencesController.getUserPreferences(false)
            // trip status SMS is offered only to signed-in users with trip status alerts enabled
            .map {
                // Absent preferences give false, and onErrorReturn maps a failed request to false
                // too. The success branch still runs in both cases, so the push and email rows
                // still appear.
                it.isPresent && it.get().overview.isTripStatusAlertsEnabled && isUserSignedIn()
            }
            .onErrorReturn { false }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .map { createContentList(it) }
            .subscribe({
                // Must follow createContentList, since the models copy the visibility flags just
                // set.
                updateUI()
                loading.value = false
                // It is always false here, so empty becomes false and loaded becomes true.
                empty.value = it
                loaded.value = !it
                this.refreshing.value = false
            }, RxErrorHandlers.rx3LogExceptions {
                loading.value = false
                loaded.value = false
                empty.value = true
                this.refreshing.value = false
            })
        autoDispose(disposable)
    }

    // push notifications are always listed, so the content is never empty
    private fun createContentList(isTripStatusEnabled: Boolean): Boolean {
        (pushNotificationsVisible as MutableLiveData<Boolean>).value = true
        (emailsVisible as MutableLiveData<Boolean>).value = loginController.isUserSignedIn()
        (flightStatusSMSVisible as MutableLiveData<Boolean>).value = isTripStatusEnabled
        // This false flows into the subscriber as it.
        return false
    }

    /**
     * Called from the first map, which runs on the io scheduler because of subscribeOn.
     */
    private fun isUserSignedIn(): Boolean {
        return loginController.isUserSignedIn()
    }

    private fun updateUI() {
        updatePushNotificationsModel()
        updateEmailsModel()
        updateSmsModel()
    }

    /**
     * Passes the row's visibility flag (false if unset), a localized string and a reference to the
     * row's click handler.
     */
    private fun updatePushNotificationsModel() {
        (pushNotificationModel as MutableLiveData<ProfileMenuItem>).value =
            ProfileMenuItem(
                pushNotificationsVisible.value ?: false,
                false,
                getString(AppResources.StringResources.PREFERENCES_PUSH_NOTIFICATIONS),
                "",
                ::onPushNotificationsClicked
            )
    }

    private fun updateEmailsModel() {
        (emailModel as MutableLiveData<ProfileMenuItem>).value =
            ProfileMenuItem(
                emailsVisible.value ?: false,
                false,
                getString(AppResources.StringResources.PREFERENCES_EMAILS),
                "",
                ::onEmailsClicked
            )
    }

    private fun updateSmsModel() {
        (smsModel as MutableLiveData<ProfileMenuItem>).value =
            ProfileMenuItem(
                flightStatusSMSVisible.value ?: false,
                false,
                getString(AppResources.StringResources.PREFERENCES_FLIGHT_TRACKER_SMS),
                "",
                ::onFlightStatusSMSClicked
            )
    }

    /**
     * Publishes the clicked view; the fragment responds by opening PushNotificationActivity.
     */
    fun onPushNotificationsClicked(view: View) {
        pushNotificationsEvent.value = view
    }

    /**
     * The fragment opens SubscriptionsActivity in response.
     */
    fun onEmailsClicked(view: View) {
        emailsEvent.value = view
    }

    /**
     * The fragment opens TripsFlightStatusAlertsSendersActivity in response.
     */
    fun onFlightStatusSMSClicked(view: View) {
        flightStatusSMSEvent.value = view
    }
}

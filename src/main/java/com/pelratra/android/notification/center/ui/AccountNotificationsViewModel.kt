/*
 * Runs the account notifications screen. It exposes the repository's notification list, a combined
 * loading flag and whether the push-permission banner should show. Refresh, mark-all-read,
 * delete-all and delete-selected each chain a repository Completable into
 * fetchAndSaveNotifications. Each observes the result on the main scheduler and is tied to the
 * view model through autoDispose. The screen must call init to start the first fetch, and clearing
 * the view model marks everything read. A click on a notification is tracked and then relaunches
 * the app's startup intent with the notification's link as data.
 */
package com.pelratra.android.notification.center.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.IrisUrlBuilder
import app.settings.ApplicationSettings
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasOsPermission
import com.pelratra.android.common.view.BaseActivity
import schedulers.SchedulersProvider
import com.pelratra.android.core.util.RxErrorHandlers
import notification.center.NotificationCenterTracker
import com.pelratra.android.notification.center.R
import com.pelratra.android.notification.center.filtering.AccountNotificationFilter
import com.pelratra.android.notification.center.network.response.AccountNotification
import com.pelratra.android.notification.center.network.NotificationRepository
import com.pelratra.android.notification.center.network.database.NotificationDismissedStorage
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker
import splash.StartupStateStore
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * When filter is null, the unfiltered repository stream is used and markAllNotificationsAsRead
 * behaves as it does for AccountNotificationFilter.All.
 */
class AccountNotificationsViewModel(
    app: Application,
    private val repository: NotificationRepository,
    private val schedulersProvider: SchedulersProvider,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val notificationDismissedStorage: NotificationDismissedStorage,
    private val lannenexTracker: NotificationCenterTracker,
    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker,
    private val filter: AccountNotificationFilter? = null,
    private val coroutineDispatcher: CoroutineDispatchers,
    private val applicationSettings: ApplicationSettings,
    private val splashIntentFactory: StartupStateStore,
) : BaseViewModel(app) {

    companion object {
        const val TIME_TO_READ = 2000L
    }

    /**
     * Each of these flags is true while its operation runs. Its method returns early when the flag
     * is already true, so repeated taps do not start a second request. The initial value is null,
     * which the == true checks treat as idle.
     */
    private val notificationsReadOnGoing = MutableLiveData<Boolean>()
    private val notificationsDeleteOnGoing = MutableLiveData<Boolean>()
    private val refreshingOnGoing = MutableLiveData<Boolean>()
    /**
     * Each source hands its latest value to the matching setter on the mediator, then postNewValue
     * publishes the combined result to loading.
     */
    private val _loading = LoadingMediatorLiveData().apply {
        this.addSource(refreshingOnGoing) {
            setRefreshing(it)
            postNewValue()
        }
        this.addSource(notificationsReadOnGoing) {
            setNotificationsReadLoading(it)
            postNewValue()
        }
        this.addSource(notificationsDeleteOnGoing) {
            setNotificationsDeleteLoading(it)
            postNewValue()
        }
    }
    private val _notificationsMissingShow = MutableLiveData<Boolean>()

    /**
     * The stream is chosen once, at construction. A non-null filter selects
     * retrieveFilteredNotifications.
     */
    val notifications = filter?.let {
        repository.retrieveFilteredNotifications(it)
    } ?: repository.retrieveNotifications()

    val loading: LiveData<Boolean>
        get() = _loading

    val notificationsMissingShow: LiveData<Boolean>
        get() = _notificationsMissingShow

    /**
     * Starts the first fetchAndSaveNotifications, since the constructor never calls
     * refreshNotifications.
     */
    fun init() {
        refreshNotifications()
    }

    fun markAsReadWithDelayOrDismiss() {
        viewModelScope.launch {
            // Waits TIME_TO_READ (2000 ms, two seconds) on the main thread before marking
            // everything read.
            delay(TIME_TO_READ)
            // If the view model is cleared during the delay, viewModelScope cancels this
            // coroutine. onCleared then makes the mark-all-read call itself.
            markAllNotificationsAsRead()
        }
    }

    fun markAllNotificationsAsRead() {
        // Tracking comes before the guards, so every call is recorded, even one that then does
        // nothing.
        lannenexTracker.trackMarkReadAllNotification()
        if (notificationsReadOnGoing.value == true) {
            return
        }
        // With any other filter type, the call only tracks and marks nothing as read.
        if (filter is AccountNotificationFilter.All || filter == null) {
            // Set directly, because every caller runs on the main thread.
            notificationsReadOnGoing.value = true
            // The refetch runs only if marking completes. If marking fails, the fetch is skipped
            // and the error goes to handleError. In either case doFinally resets the flag on
            // success, error or disposal.
            repository.markAllNotificationsAsRead()
                .andThen(repository.fetchAndSaveNotifications())
                .observeOn(schedulersProvider.main())
                .doFinally {
                    notificationsReadOnGoing.value = false
                }.subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError()).autoDispose()
        }
    }

    fun deleteAllNotifications() {
        // Unlike mark-all-read, this has no filter check, so it always deletes all notifications
        // through the repository.
        lannenexTracker.trackDeleteAllNotifications()
        if (notificationsDeleteOnGoing.value == true) {
            return
        }
        notificationsDeleteOnGoing.value = true
        repository.deleteAllNotifications()
            .andThen(repository.fetchAndSaveNotifications())
            .observeOn(schedulersProvider.main())
            .doFinally {
                notificationsDeleteOnGoing.value = false
            }.subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError()).autoDispose()
    }

    fun deleteNotifications(toDeleteNotifications: List<AccountNotification>) {
        // The ids are collected into one list, so two notifications lead to one
        // deleteNotifications call with both ids, one refetch, then two tracking events. The
        // isNotEmpty filter turns an empty input into a plain completion with no repository call.
        // This method has no in-progress guard, and tracking happens only when the whole chain
        // completes.
        Observable.fromIterable(toDeleteNotifications)
            .map { it.id }
            .toList()
            .filter { it.isNotEmpty() }
            .flatMapCompletable { repository.deleteNotifications(it).andThen(repository.fetchAndSaveNotifications()) }
            .observeOn(schedulersProvider.main())
            .doOnComplete {
                for (toDeleteNotification in toDeleteNotifications) {
                    lannenexTracker.trackDeleteNotification(toDeleteNotification.notificationType.toString())
                }
            }
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError()).autoDispose()
    }

    fun onRequestPermissionsResult(activity: BaseActivity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        notificationsPermissionsDelegate.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    /**
     * Requests OS-level permission. The first callback records an opt-in event and the second an
     * opt-out event, both tagged NOTIFICATION_CENTER.
     */
    fun allowNotificationPermissionClicked(fragment: Fragment) {
        notificationsPermissionsDelegate.requestPermission(
            fragment,
            NotificationsPermissionsDelegate.PermissionLevel.OS,
            {
                lannenexPushNotificationPermissionTracker.trackOptInEvent(PushPermissionContext.NOTIFICATION_CENTER)
            },
            {
                lannenexPushNotificationPermissionTracker.trackOptOutEvent(PushPermissionContext.NOTIFICATION_CENTER)
            }
        )
    }

    /**
     * The banner is hidden at once, and the dismissal is persisted so
     * recheckPushNotificationsPermissions keeps it hidden afterwards.
     */
    fun closeNotificationPermissionClicked() {
        _notificationsMissingShow.value = false
        notificationDismissedStorage.setDismissedNotificationsPermissionsBanner(true)
        lannenexPushNotificationPermissionTracker.trackCloseEvent(PushPermissionContext.NOTIFICATION_CENTER)
    }

    fun swipeToRefreshActivated() {
        refreshNotifications()
    }

    /**
     * Failures here are only logged through rx3LogExceptions, not passed to handleError as in the
     * other actions.
     */
    private fun refreshNotifications() {
        if (refreshingOnGoing.value == true) {
            return
        }
        refreshingOnGoing.value = true
        repository.fetchAndSaveNotifications()
            .observeOn(schedulersProvider.main())
            .doFinally {
                refreshingOnGoing.value = false
            }.subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions()).autoDispose()
    }

    /**
     * Missing permission and no dismissal gives true, so the banner shows. A granted permission or
     * a stored dismissal gives false.
     */
    fun recheckPushNotificationsPermissions() {
        notificationsPermissionsDelegate.onResume()
        val hasOsPermission = notificationsPermissionsDelegate.hasOsPermission()
        val hasDismissedNotificationsPermissionsBanner = notificationDismissedStorage.hasDismissedNotificationsPermissionsBanner()
        _notificationsMissingShow.value = !hasOsPermission && !hasDismissedNotificationsPermissionsBanner
    }

    fun notificationClicked(context: Context, notificationClicked: AccountNotification) {
        lannenexTracker.trackNotificationClick(notificationClicked.notificationType.toString())
        // The link URL goes through buildAbsoluteUrl, then getServerUrl, then Uri.parse. If the
        // URL or the builder's result is null, the click is only tracked.
        notificationClicked.tapAction.link?.url?.let { serverUrl ->
            with(IrisUrlBuilder) { serverUrl.buildAbsoluteUrl() }?.let { irisUrl ->
                val absoluteUrl = applicationSettings.getServerUrl(irisUrl)
                // A null server URL becomes Uri.EMPTY, which has no path segments or query
                // parameters and so takes the finish branch below.
                val navigationData = absoluteUrl?.let { Uri.parse(it) } ?: Uri.EMPTY

                // A URI with neither path segments nor query parameters, such as a bare host,
                // triggers finishActivityCommand instead of opening anything.
                if (navigationData.pathSegments.isEmpty() && navigationData.queryParameterNames.isEmpty()) {
                    finishActivityCommand.call()
                    return
                }

                // The extras carry irisUrl as built, before getServerUrl, together with the
                // notification id and type, under literal key strings.
                val params = bundleOf(
                    "com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION" to true,
                    "com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_ACCOUNT_NOTIFICATION_ITEM" to true,
                    "com.pelratra.android.push.payload.GcmPayload.KEY_URL" to irisUrl,
                    "com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID" to notificationClicked.id,
                    "com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE" to notificationClicked.notificationType
                )

                // The intent from buildIntent gets ACTION_VIEW, the parsed URI as data and the
                // extras above, and is started from the given context.
                context.startActivity(
                    splashIntentFactory.buildIntent(context)
                        .setAction(Intent.ACTION_VIEW)
                        .setData(navigationData)
                        .putExtras(params)
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Leaving the screen marks everything read, subject to the same in-progress and filter
        // checks as a direct call.
        markAllNotificationsAsRead()
    }

    // Resolves the empty-state description; the result is not used.
    fun emptyDescriptionResId(ctx: Context) {
        ctx.getString(R.string.NOTIFICATIONS_CENTER_ALL_READ_NOTIFICATION_DESC_NEW, ctx.getString(R.string.BRAND_NAME))
    }

    /**
     * Formats the description string with the brand name string as its format argument.
     */
    fun getEmptyDescriptionText(ctx: Context): CharSequence =
        ctx.getString(R.string.NOTIFICATIONS_CENTER_ALL_READ_NOTIFICATION_DESC_NEW, ctx.getString(R.string.BRAND_NAME))
}

/*
 * Holds the text and button handling for the notification permission dialog, shared at activity
 * scope so the fragment can fill it. init must be called before either button handler runs, since
 * both callbacks are lateinit. Each button press first signals dismissal through the single-use
 * event, then logs to both trackers using the stored context, and then runs its callback.
 */
package com.pelratra.android.preferences.tormedex

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import tormedex.TormeDexTracker
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker

class TormeDexViewModel(
    app: Application,
    private val tracker: TormeDexTracker,
    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker,
) : ObservableViewModel(app) {

    /**
     * Fired on every button press; the fragment observes it to dismiss the dialog.
     */
    var dismissDialog = SingleLiveEvent<Unit>()

    val title = MutableLiveData("")
    val subTitle = MutableLiveData("")
    private var eventContext: PushPermissionContext? = null

    private lateinit var acceptedCloseCallback: (Context) -> Unit

    private lateinit var rejectedCloseCallback: (Context) -> Unit

    fun init(
        title: String,
        subTitle: String,
        eventContext: PushPermissionContext?,
        acceptCallback: (Context) -> Unit,
        rejectCallback: (Context) -> Unit
    ) {
        this.title.value = title
        this.subTitle.value = subTitle
        this.eventContext = eventContext
        acceptedCloseCallback = acceptCallback
        rejectedCloseCallback = rejectCallback
    }

    fun onAllowButtonPressed(ctx: Context) {
        dismissDialog.call()
        tracker.onAllowButtonPressedInTormeDexScreen()
        // A show event is logged on Allow and a close event on Skip, both carrying the context
        // that init stored, which may be null.
        lannenexPushNotificationPermissionTracker.trackShowEvent(eventContext)
        // Throws UninitializedPropertyAccessException if init has not run yet.
        acceptedCloseCallback(ctx)
    }

    fun onSkipButtonPressed(ctx: Context) {
        dismissDialog.call()
        tracker.onSkipButtonPressed()
        lannenexPushNotificationPermissionTracker.trackCloseEvent(eventContext)
        rejectedCloseCallback(ctx)
    }
}

/*
 * Handles app launches that come from push notifications by observing activity creation. For a
 * first-time ComponentActivity it reads the launch intent twice: deeplink session data is saved
 * through the session manager in a coroutine, and notification flags trigger read-then-refetch
 * work plus open tracking. Activities recreated with saved state, and those that are not a
 * ComponentActivity, are ignored, so each launch intent is processed only on first creation.
 */
package com.pelratra.android.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope
import androidx.work.WorkManager
import com.pelratra.android.core.session.DeeplinkSessionData
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.notification.center.network.job.NotificationsReadWorker
import com.pelratra.android.notification.center.network.job.NotificationsRefetchWorker
import com.pelratra.android.push.PushConstants.KEY_AFFILIATE
import com.pelratra.android.push.PushConstants.KEY_HERMES_XP
import com.pelratra.android.push.PushConstants.KEY_LAUNCHED_FROM_ACCOUNT_NOTIFICATION_ITEM
import com.pelratra.android.push.PushConstants.KEY_LAUNCHED_FROM_NOTIFICATION
import com.pelratra.android.push.PushConstants.KEY_PUSH_ID
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleObserver
import app.push.tracking.PushNotificationTracker

class PushAppLaunchTracker(
    private val applicationContext: Context,
    private val sessionManager: SessionManager
) : ActivityLifecycleObserver {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null || activity !is ComponentActivity) return

        activity.intent.getSessionData()
            ?.let { deeplinkSessionData ->
                activity.lifecycle.coroutineScope.launch {
                    sessionManager.updateSession(deeplinkSessionData)
                }
            }

        // Runs even when no session data was found.
        activity.intent
            .trackNotificationOpened()
    }

    /**
     * Both extras must be non-blank, and the affiliate must not equal the silent-ping value in any
     * letter case; for example, affiliate "SilentPing" yields null whatever the xp.
     */
    private fun Intent.getSessionData(): DeeplinkSessionData? {
        val xp = getStringExtra(KEY_HERMES_XP).takeIf { !it.isNullOrBlank() }
        val affiliate = getStringExtra(KEY_AFFILIATE)
            .takeIf { !it.isNullOrBlank() && !it.equals(SILENT_PING_AFFILIATE, ignoreCase = true) }
        return if (xp != null && affiliate != null) {
            DeeplinkSessionData(affiliate = affiliate, emailXP = xp)
        } else null
    }

    /**
     * The push-id work and the tracking are independent, so a missing push id still allows
     * tracking.
     */
    private fun Intent.trackNotificationOpened() {
        if (getBooleanExtra(KEY_LAUNCHED_FROM_NOTIFICATION, false)) {
            getStringExtra(KEY_PUSH_ID)
                ?.takeIf { it.isNotEmpty() }
                ?.let { pushId ->
                    WorkManager.getInstance(applicationContext)
                        .beginWith(NotificationsReadWorker.create(pushId))
                        .then(NotificationsRefetchWorker.create())
                        .enqueue()
                }
            if (!getBooleanExtra(KEY_LAUNCHED_FROM_ACCOUNT_NOTIFICATION_ITEM, false)) {
                // notifications are only tracked here if not opened from the account notification item
                PushNotificationTracker.trackNotificationOpened(this)
            }
        }
    }

    companion object {
        private const val SILENT_PING_AFFILIATE = "silentping"
    }
}

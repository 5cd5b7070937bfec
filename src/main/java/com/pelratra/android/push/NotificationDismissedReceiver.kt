/*
 * Records a push notification dismissal, then, if the intent carries a non-empty push id, chains
 * WorkManager jobs: first mark that notification read, then refetch notifications.
 */
package com.pelratra.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import com.pelratra.android.notification.center.network.job.NotificationsReadWorker
import com.pelratra.android.notification.center.network.job.NotificationsRefetchWorker
import com.pelratra.android.push.PushConstants.KEY_PUSH_ID
import app.push.tracking.PushNotificationTracker

class NotificationDismissedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PushNotificationTracker.trackNotificationDismissed(intent)

        val pushId = intent.getStringExtra(KEY_PUSH_ID)?.takeIf { it.isNotEmpty() } ?: return

        // Chaining with then() means the refetch starts only after the read job succeeds.
        WorkManager.getInstance(context)
            .beginWith(NotificationsReadWorker.create(pushId))
            .then(NotificationsRefetchWorker.create())
            .enqueue()
    }
}

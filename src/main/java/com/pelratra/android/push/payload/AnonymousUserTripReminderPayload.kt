/*
 * Turns an anonymoususertripreminder push, read by Gson from title and message fields, into a
 * notification on the trips channel. buildNotification wraps a splash intent tagged with the
 * tracking action in an immutable pending intent and attaches a delete intent for dismiss
 * tracking. It then posts the notification and logs it. addExtrasToOpenIntent layers the title and
 * message onto the base class's extras.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.push.PushConstants.KEY_NOTIFICATION_MESSAGE
import com.pelratra.android.push.PushConstants.KEY_NOTIFICATION_MESSAGE_TITLE

class AnonymousUserTripReminderPayload(
        @SerializedName("title") val title: String = "",
        @SerializedName("message") val message: String = ""
) : GcmPayload() {
    companion object {
        @SuppressWarnings("unused")
        const val GCM_TYPE = "anonymoususertripreminder"
        private val eventTrackerAction = PushTrackingAction.ANONYMOUS_USER_TRIP_REMINDER
    }

    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra(KEY_NOTIFICATION_MESSAGE_TITLE, title)
        intent.putExtra(KEY_NOTIFICATION_MESSAGE, message)
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val intent = createSplashIntent(context, eventTrackerAction)
        val notification = PushNotificationHelper.getDefaultBuilder(
                context, NotificationChannels.CHANNEL_TRIPS,
                title, message, R.drawable.ic_notification, imageBitmap, largeIconBitmap)
                .setContentIntent(TaskStackBuilder.create(context)
                        .addNextIntent(intent)
                        .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(FLAG_UPDATE_CURRENT)))
                .setDeleteIntent(getDeleteIntent(context, eventTrackerAction))
                .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The tag is the title and the id is fixed at 16, so a reminder with the same title
        // replaces the shown one, while a different title appears beside it.
        notificationManager.notify(title, 16, notification)

        logNotificationCreated(eventTrackerAction)
    }
}

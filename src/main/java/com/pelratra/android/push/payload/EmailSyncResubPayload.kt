/*
 * Shows a notification on the trips channel that, when tapped, opens the trip account settings
 * screen with its parent activities behind it. The optional title and message, read from the JSON
 * keys of the same names, become the notification text. Inherited helpers add tracking extras to
 * the open intent, build the dismiss intent, and log creation after the notification is posted.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import app.push.tracking.PushNotificationTracker.PushTrackingAction

class EmailSyncResubPayload(
    @SerializedName("message") private val message: String? = null,
    @SerializedName("title") private val title: String? = null) : GcmPayload() {

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val openIntent = Intent(context, AccountTripsSettingsActivity::class.java)
        val trackingAction = PushTrackingAction.EMAIL_SYNC_EXPIRATION
        // The tracking extras are added before the intent is wrapped in the pending intent, so
        // they are carried inside it.
        addExtrasToOpenIntent(openIntent, trackingAction)

        // Request code 0 with FLAG_UPDATE_CURRENT means a later push of this type reuses the same
        // pending intent and refreshes its extras.
        val builder = PushNotificationHelper.getDefaultBuilder(
            context,
            NotificationChannels.CHANNEL_TRIPS,
            title,
            message,
            R.drawable.ic_notification_bell,
            imageBitmap,
            largeIconBitmap
        )
            .setContentIntent(TaskStackBuilder.create(context).addNextIntentWithParentStack(openIntent).getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
            .setDeleteIntent(getDeleteIntent(context, trackingAction))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title is the notification tag, paired with a fixed id, so a later payload with the
        // same title replaces the one already shown instead of adding another.
        notificationManager.notify(title, 9, builder.build())

        logNotificationCreated(trackingAction)
    }

    companion object {

        const val GCM_TYPE: String = "email-sync-resub"
    }
}

/*
 * Posts an offers-channel notification from a heading and message payload. Tapping it opens the
 * splash intent built by the base class, with no other screens stacked behind it. The whole
 * notification is built synchronously, with no tracking check first.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import app.push.tracking.PushNotificationTracker

/**
 * The JSON field heading maps to title and message maps to body.
 */
class InternalUrlPayload(
    @SerializedName("heading") private val title: String? = null,
    @SerializedName("message") private val body: String? = null,
) : GcmPayload() {

    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val trackingAction = PushNotificationTracker.PushTrackingAction.INTERNAL_URL
        // This intent is the only entry in the back stack, unlike flight notifications, which put
        // the main activity under their target.
        val openIntent = createSplashIntent(context, trackingAction)
        val stackBuilder = TaskStackBuilder.create(context)
            .addNextIntent(openIntent)
        // Request code 0 and FLAG_UPDATE_CURRENT mean a newer notification of this type replaces
        // the extras of a matching existing PendingIntent.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        val builder = PushNotificationHelper.getDefaultBuilder(
            context,
            NotificationChannels.CHANNEL_OFFERS,
            title,
            body,
            AppResources.DrawableResources.ic_notification_bell,
            imageBitmap,
            largeIconBitmap,
        ).setContentIntent(pendingIntent)
            .setDeleteIntent(getDeleteIntent(context, trackingAction, url))

        val notification = builder.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 7 keeps these separate from flight notifications, which use id 1, even when the two
        // have the same title tag.
        notificationManager.notify(title, 7, notification)

        logNotificationCreated(trackingAction)
    }

    companion object {
        const val GCM_TYPE = "internal-url"
    }
}

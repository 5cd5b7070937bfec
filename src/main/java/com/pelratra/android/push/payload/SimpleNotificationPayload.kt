/*
 * Open base for plain title-and-body pushes on the offers channel. ExplorerPayload,
 * FlightPromoPayload and RestrictionsPayload subclass it without overriding anything, so they
 * share its extras, icon, tracking action and notification id. addExtrasToOpenIntent adds title,
 * body and the inherited url on top of the base extras. buildNotification posts through a splash
 * intent backed by its declared parent stack.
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
import com.pelratra.android.push.PushConstants.KEY_URL
import com.pelratra.android.push.PushConstants.KEY_NOTIFICATION_MESSAGE
import com.pelratra.android.push.PushConstants.KEY_NOTIFICATION_MESSAGE_TITLE

open class SimpleNotificationPayload(
        @SerializedName("title") val title: String = "",
        @SerializedName("body") val body: String = ""
) : GcmPayload() {
    companion object {
        private val eventTrackerAction = PushTrackingAction.SIMPLE_NOTIFICATION
    }

    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra(KEY_NOTIFICATION_MESSAGE_TITLE, title)
        intent.putExtra(KEY_NOTIFICATION_MESSAGE, body)
        intent.putExtra(KEY_URL, url)
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // Both fields are required; since each defaults to empty, a push missing either posts
        // nothing and logs nothing.
        if (title.isEmpty() || body.isEmpty()) {
            return
        }

        val intent = createSplashIntent(context, eventTrackerAction)
        val notification = PushNotificationHelper.getDefaultBuilder(
                context, NotificationChannels.CHANNEL_OFFERS,
                title, body, R.drawable.ic_notification_bell, imageBitmap, largeIconBitmap)
                .setContentIntent(TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(intent)
                        .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(FLAG_UPDATE_CURRENT)))
                .setDeleteIntent(getDeleteIntent(context, eventTrackerAction))
                .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 17 with the title as tag is shared by every subclass, so same-titled pushes of
        // different subclass types replace each other.
        notificationManager.notify(title, 17, notification)

        logNotificationCreated(eventTrackerAction)
    }
}

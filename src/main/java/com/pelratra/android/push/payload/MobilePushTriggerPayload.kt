/*
 * Posts an offers-channel notification for the mobile_push_trigger message type. The title is the
 * brand name and the text is the body field. Tapping goes through createSplashIntent to the
 * payload URL, and dismissing sends the base class's delete broadcast. Tracking is recorded only
 * after the notification is posted.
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
import app.push.tracking.PushNotificationTracker.PushTrackingAction

class MobilePushTriggerPayload(
    @SerializedName("body") private val body: String? = null
) : GcmPayload() {

    companion object {
        /**
         * This string needs to match what the server sends for this payload type
         */
        const val GCM_TYPE = "mobile_push_trigger"
    }

    /**
     * Runs on the io thread when an attachment was downloaded, so it only builds and posts without
     * touching views.
     */
    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val trackingAction = PushTrackingAction.MOBILE_PUSH_TRIGGER
        val resultIntent = createSplashIntent(context, trackingAction)

        val builder = PushNotificationHelper.getDefaultBuilder(
            context, NotificationChannels.CHANNEL_OFFERS, context.getString(AppResources.StringResources.BRAND_NAME), body,
            AppResources.DrawableResources.ic_notification_bell, imageBitmap, largeIconBitmap
        )
            .setContentIntent(TaskStackBuilder.create(context)
                .addNextIntent(resultIntent)
                .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
            .setDeleteIntent(getDeleteIntent(context, trackingAction, url))
            .build()

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        // Fixed tag and id, so each new trigger notification replaces the previous one rather than
        // stacking.
        notificationManager.notify("mobile_push_trigger", 7, builder)
        logNotificationCreated(trackingAction)
    }
}

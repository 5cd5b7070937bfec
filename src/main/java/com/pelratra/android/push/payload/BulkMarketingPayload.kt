/*
 * Posts a bulk_marketing push on the offers channel, using a splash intent that also carries how a
 * link should open and an optional web view title. The body field feeds the notification text.
 * Unlike the other payloads here, the delete intent also receives the inherited url for dismiss
 * tracking. Creation is logged only after notify.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper

class BulkMarketingPayload(
    @SerializedName("title") private val title: String = "",
    @SerializedName("body") private val body: String = "",
    @SerializedName("linkTarget") private val linkTarget: LinkOpenMode = LinkOpenMode.DEFAULT,
) : GcmPayload() {
    companion object {
        const val GCM_TYPE = "bulk_marketing"

        private const val NOTIFICATION_ID = 11
        private val EVENT_TRACKER_ACTION = PushTrackingAction.BULK_MARKETING
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val intent = createSplashIntent(context, EVENT_TRACKER_ACTION)
        // Stored as the enum constant's name, so the reader must map it back to LinkOpenMode by
        // name.
        intent.putExtra("linkTarget", linkTarget.name)
        // ifBlank turns an empty or whitespace-only title, e.g. "  ", into a null extra rather
        // than a blank title.
        intent.putExtra("webViewTitle", title.ifBlank { null })

        val notification = PushNotificationHelper.getDefaultBuilder(
            context, NotificationChannels.CHANNEL_OFFERS,
            title, body, R.drawable.suitcase_medium, imageBitmap, largeIconBitmap
        )
            .setContentIntent(TaskStackBuilder.create(context)
                .addNextIntent(intent)
                .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(FLAG_UPDATE_CURRENT)))
            .setDeleteIntent(getDeleteIntent(context, EVENT_TRACKER_ACTION, url))
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Fixed id 11 with the title as tag: a bulk push with the same title replaces the one
        // already shown.
        notificationManager.notify(title, NOTIFICATION_ID, notification)

        logNotificationCreated(EVENT_TRACKER_ACTION)
    }
}

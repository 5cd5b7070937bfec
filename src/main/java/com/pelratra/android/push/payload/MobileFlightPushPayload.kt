/*
 * Shows a flight offer notification on the offers channel. Tapping it opens the splash screen as a
 * view action whose data is the search link resolved against the server URL. The optional
 * experiment tag and the same resolved link are also put into the open intent's extras and passed
 * to the dismiss intent, so both tapping and dismissing carry them.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import app.push.tracking.PushNotificationTracker.PushTrackingAction

/**
 * Just in time flight push notification payload
 */
class MobileFlightPushPayload(
        @SerializedName("title") private val title: String? = null,
        @SerializedName("body") private val body: String? = null,
        @SerializedName("searchUrl") private val searchUrl: String? = null,
        @SerializedName("xp") private val experiment: String? = null) : GcmPayload() {

    /**
     * Calls the base first, then adds the experiment and the resolved URL. When searchUrl is null,
     * the URL extra is null and getServerUrl is not called.
     */
    public override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP", experiment)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", searchUrl?.let { applicationSettings.getServerUrl(it) })
    }

    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val openIntent = splashIntentFactory.buildIntent(context)
        openIntent.action = Intent.ACTION_VIEW
        // A null searchUrl leaves the intent without data.
        openIntent.data = searchUrl?.let { applicationSettings.getServerUrl(it) }?.let { Uri.parse(it) }
        val trackingAction = PushTrackingAction.FLIGHT_JIT

        // This dispatches to the override above, so the extras include the experiment and the URL.
        addExtrasToOpenIntent(openIntent, trackingAction)

        val notificationBuilder = PushNotificationHelper.getDefaultBuilder(
            context,
            NotificationChannels.CHANNEL_OFFERS,
            title,
            body,
            R.drawable.ic_notification_airplane,
            imageBitmap,
            largeIconBitmap
        )
            .setContentIntent(TaskStackBuilder.create(context)
                .addNextIntent(openIntent)
                .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
            .setDeleteIntent(getDeleteIntent(context, trackingAction, searchUrl?.let { applicationSettings.getServerUrl(it) }, experiment))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title is the tag, paired with a fixed id, so a later push with the same title
        // replaces this one.
        notificationManager.notify(title, 4, notificationBuilder.build())

        logNotificationCreated(trackingAction)
    }

    companion object {

        const val GCM_TYPE: String = "mobile_flight_push"
    }
}

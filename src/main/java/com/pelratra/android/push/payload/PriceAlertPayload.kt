/*
 * Posts a watchlist-channel notification for price alert pushes, with the payload's title and
 * body. When the payload has no URL, tapping opens the price alerts screen. Otherwise it opens the
 * URL through the startup screen. Either way the tap intent carries the base extras plus
 * experiment, vertical and alert id, and the dismiss intent carries the experiment and vertical.
 * Tracking is recorded as PRICE_ALERT.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import org.koin.core.component.inject
import pricealerts.PriceAlertsIntentFactory
import app.push.tracking.PushNotificationTracker.PushTrackingAction

class PriceAlertPayload(
    @SerializedName("title") private val title: String? = null,
    @SerializedName("body") private val body: String? = null,
    @SerializedName("vertical") private val vertical: String? = null,
    @SerializedName("alertid") private val alertId: String? = null
) : GcmPayload() {

    companion object {
        /**
         * This string needs to match what the server sends for this payload type
         */
        const val GCM_TYPE = "farealert"
    }

    private val priceAlertsDeepLinkIntentsFactory: PriceAlertsIntentFactory by inject()

    /**
     * Runs after the base extras, so hermesXp is sent twice: under the base HERMES_XP key and
     * again under KEY_ASSIGN_XP.
     */
    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP", hermesXp)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL", vertical)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PRICE_ALERT_ID", alertId)
    }

    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val resultIntent: Intent
        if (url.isBlank()) {
            // No deep link, so open the price alerts screen
            resultIntent = priceAlertsDeepLinkIntentsFactory.newIntentToPriceAlerts(context)
            // This branch bypasses createSplashIntent, so the extras must be added here
            // explicitly.
            addExtrasToOpenIntent(resultIntent, PushTrackingAction.PRICE_ALERT)
        } else {
            // There is a deep link, so open it through the splash screen
            resultIntent = createSplashIntent(context, PushTrackingAction.PRICE_ALERT)
        }

        val builder = PushNotificationHelper.getDefaultBuilder(
            context, NotificationChannels.CHANNEL_WATCHLIST, title, body,
            AppResources.DrawableResources.ic_notification_bell, imageBitmap, largeIconBitmap
        )
            .setContentIntent(TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(resultIntent)
                .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
            .setDeleteIntent(getDeleteIntent(context, PushTrackingAction.PRICE_ALERT, url, hermesXp, vertical))
            .build()

        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The body text is the tag, so alerts with identical text replace each other, while alerts
        // with different text stack under id 2.
        notificationManager.notify(body, 2, builder)

        logNotificationCreated(PushTrackingAction.PRICE_ALERT)
    }
}

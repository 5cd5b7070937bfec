/*
 * Posts a tripStatsReview push on the trips channel that opens QuameFenActivity directly instead
 * of a splash screen, passing the chosen year. Because no splash intent is built,
 * buildNotification creates the activity intent itself and calls addExtrasToOpenIntent on it. It
 * then wraps that intent with its parent stack in an immutable pending intent. A delete intent
 * tracks dismissal, and creation is logged after posting.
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
import com.pelratra.android.trips.summaries.activities.QuameFenActivity

/**
 * Every field is nullable with a null default, so title and message may reach getDefaultBuilder
 * and notify as null.
 */
class TripStatsReviewPayload(
    @SerializedName("title") private val title: String? = null,
    @SerializedName("message") private val message: String? = null,
    @SerializedName("year") private val year: Int? = null,
) : GcmPayload() {
    companion object {
        const val GCM_TYPE = "tripStatsReview"
    }

    /**
     * The extra key is a literal string and must match the key QuameFenActivity reads, or the
     * selected year is lost.
     */
    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("QuameFenViewModel.KEY_SELECTED_YEAR", year)
    }

    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val intent = Intent(context, QuameFenActivity::class.java)
        val trackingAction = PushTrackingAction.TRIP_STATS_REVIEW
        // Required here: skipping it leaves the intent without the base tracking extras and the
        // year.
        addExtrasToOpenIntent(intent, trackingAction)
        val notification = PushNotificationHelper.getDefaultBuilder(
                context, NotificationChannels.CHANNEL_TRIPS,
                title, message, R.drawable.suitcase_medium, imageBitmap, largeIconBitmap)
                .setContentIntent(TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(intent)
                    .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(FLAG_UPDATE_CURRENT)))
                .setDeleteIntent(getDeleteIntent(context, trackingAction))
                .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With a null title the tag is null, so id 8 alone identifies the notification and any two
        // untitled pushes replace each other.
        notificationManager.notify(
            title, 8,
            notification
        )

        logNotificationCreated(trackingAction)
    }
}

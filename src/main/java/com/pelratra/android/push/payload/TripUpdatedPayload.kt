/*
 * Turns a trip-update push into a notification on the trips channel. buildNotification picks the
 * tap target, adds the title and message as extras, wraps the intent in a task stack, attaches the
 * delete intent, posts the notification and logs it. Both intent builders are injected through
 * Koin, so Koin must be started before buildNotification runs.
 */
package com.pelratra.android.push.payload

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import org.koin.core.component.inject
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import app.push.tracking.PushNotificationTracker.PushTrackingAction.TRIP_UPDATED

/**
 * Gson fills these fields, and absent keys leave the strings and the segment and leg numbers null
 * and tripEventId at 0.
 */
class TripUpdatedPayload(
    @SerializedName(value = "message") private val message: String? = null,
    @SerializedName(value = "title") private val title: String? = null,
    @SerializedName(value = "encodedTripId") private val tripId: String? = null,
    @SerializedName(value = "tripEventId") private val tripEventId: Int = 0,
    @SerializedName(value = "segN") private val segmentNum: Int? = null,
    @SerializedName(value = "legN") private val legNum: Int? = null,
) : GcmPayload() {

    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()
    private val tripSummariesIntentFactory: TripSummariesIntentFactory by inject()

    override fun addExtrasToOpenIntent(
        intent: Intent,
        trackingAction: PushTrackingAction,
    ) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        // These keys are literal strings, so whatever reads the open intent must use exactly the
        // same text.
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE", title)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE", message)
    }

    @SuppressLint("InlinedApi")
    override fun buildNotification(
        context: Context,
        imageBitmap: Bitmap?,
        largeIconBitmap: Bitmap?,
    ) {
        // A null tripId drops the scroll targets and opens the trip summaries screen instead.
        val rootIntent = tripId
            ?.let { tripDetailsIntentBuilder.newIntent(context, it, eventIdToScroll = tripEventId, legNumberToScroll = legNum, segmentNumberToScroll = segmentNum) }
            ?: tripSummariesIntentFactory.buildIntent(context)

        addExtrasToOpenIntent(rootIntent, TRIP_UPDATED)

        val builder = PushNotificationHelper.getDefaultBuilder(
            context,
            NotificationChannels.CHANNEL_TRIPS,
            title,
            message,
            R.drawable.suitcase_medium,
            imageBitmap,
            largeIconBitmap,
        )
        // addNextIntentWithParentStack puts the declared parent activities under rootIntent so
        // Back has a stack. Request code 0 with FLAG_UPDATE_CURRENT updates the extras of an
        // earlier matching PendingIntent.
        builder.setContentIntent(
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(rootIntent)
                .getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)),
        )

        builder.setDeleteIntent(getDeleteIntent(context, TRIP_UPDATED))

        // Because notify uses the title as tag and 6 as id, a later update with the same title
        // replaces the one already shown.
        val notification = builder.build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(title, 6, notification)

        logNotificationCreated(TRIP_UPDATED)
    }

    companion object {
        const val GCM_TYPE = "updatedTrip"
    }
}

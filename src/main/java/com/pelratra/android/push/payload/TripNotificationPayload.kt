/*
 * Displays a trip push as a system notification and tracks it. Gson fills the three text fields,
 * and each subclass supplies only its tracking action and notification id. buildNotification
 * chooses the screen to open and adds the title and message extras to that intent. It then wraps
 * the intent in a back-stack pending intent, posts the notification, and logs that it was created.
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
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.push.PushConstants
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import org.koin.core.component.inject
import app.push.tracking.PushNotificationTracker.PushTrackingAction

/**
 * A push about one of the user's trips (created, shared, updated, access asked, collaboration),
 * sent with title, message and encodedTripId. Its notification goes on the trips channel and
 * opens that trip, or the trip list when no trip is named; a later push of the same kind and
 * title replaces it.
 */
abstract class TripNotificationPayload : GcmPayload() {

    /**
     * Gson sets these from the push JSON keys named in the annotations. A key missing from the
     * push leaves its field null, and the code below passes null on as it is.
     */
    @SerializedName("message") private val message: String? = null
    @SerializedName("title") private val title: String? = null
    /**
     * If this is missing or empty, the notification opens the trip list instead of one trip.
     */
    @SerializedName("encodedTripId") private val tripId: String? = null

    /**
     * The subclass constant used for tracking, the delete intent and the content intent's request
     * code. Subclasses with the same requestCode share one pending intent.
     */
    protected abstract val trackingAction: PushTrackingAction
    /**
     * Together with the title, this forms the tag-and-id key passed to NotificationManager.notify.
     */
    protected abstract val notificationId: Int

    /**
     * Koin resolves these lazily, the first time buildNotification reads them.
     */
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()
    private val tripSummariesIntentFactory: TripSummariesIntentFactory by inject()

    /**
     * Runs the base extras first and then adds title and message. Either one can be null, and
     * putExtra then stores a null String.
     */
    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra(PushConstants.KEY_NOTIFICATION_MESSAGE_TITLE, title)
        intent.putExtra(PushConstants.KEY_NOTIFICATION_MESSAGE, message)
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // For example, tripId "abc" opens that trip's details, while tripId null or "" falls
        // through takeIf to the trip summaries intent.
        val openIntent = tripId?.takeIf { it.isNotEmpty() }
            ?.let { tripDetailsIntentBuilder.newIntent(context, it) }
            ?: tripSummariesIntentFactory.buildIntent(context)
        // The extras have to be on openIntent before TaskStackBuilder captures it into the pending
        // intent below.
        addExtrasToOpenIntent(openIntent, trackingAction)

        // FLAG_UPDATE_CURRENT makes a repeat push with the same request code refresh the extras of
        // the existing pending intent. The notify call then posts under (title, notificationId),
        // so a null title still posts, just with no tag.
        val builder = PushNotificationHelper.getDefaultBuilder(
            context,
            NotificationChannels.CHANNEL_TRIPS,
            title,
            message,
            R.drawable.suitcase_medium,
            imageBitmap,
            largeIconBitmap,
        )
            .setContentIntent(
                TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(openIntent)
                    .getPendingIntent(trackingAction.requestCode, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)),
            )
            .setDeleteIntent(getDeleteIntent(context, trackingAction))

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(title, notificationId, builder.build())

        // This is logged only after notify returns, so an exception earlier in the method skips
        // it.
        logNotificationCreated(trackingAction)
    }
}

/*
 * Turns a flight push payload into a notification, but only after checking whether its flight
 * tracker id is still a manually tracked flight. buildNotification runs that check on the
 * computation scheduler and hands the answer to build on the main scheduler; if the check fails,
 * build treats the flight as untracked. When the flight is untracked and an id exists, build
 * deregisters it and posts nothing. Otherwise it picks a target screen, adds extras, stacks it
 * behind the main activity and posts it on the urgent channel.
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
import io.reactivex.rxjava3.functions.Consumer
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.elvavo.params.FrontDoorHelper
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripSummariesIntentFactory
import org.koin.core.component.inject
import app.push.tracking.PushNotificationTracker

class FlightNotificationPayload(
    @SerializedName("title") private val title: String? = null,
    @SerializedName("body") private val body: String? = null,
    @SerializedName("tid") private val tripId: String? = null,
    @SerializedName("teid") private val tripEventId: String? = null,
    @SerializedName("ftid") private val flightTrackerId: String? = null,
) : GcmPayload() {

    /**
     * These three are resolved lazily through Koin on first access, so they are only looked up
     * once build or buildNotification runs.
     */
    private val flightTrackerController by inject<FlightTrackerController>()
    private val tripDetailsIntentBuilder by inject<TripDetailsIntentBuilder>()
    private val tripSummariesIntentFactory by inject<TripSummariesIntentFactory>()

    /**
     * The Disposable from subscribe is discarded, so this method keeps no handle to cancel the
     * check, and build runs whenever the check finishes.
     */
    @SuppressLint("CheckResult")
    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // A missing id is passed as an empty string; whatever the check returns for it, build
        // still posts, because deregistering needs a non-empty id.
        flightTrackerController
            .containsManuallyTrackedFlight(flightTrackerId.orEmpty())
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { containsFT ->
                    build(context, imageBitmap, largeIconBitmap, containsFT)
                },
                { _ ->
                    build(context, imageBitmap, largeIconBitmap, false)
                },
            )
    }

    private fun build(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?, containsFT: Boolean) {
        // Skipping notification and deregistering go together: for example, a payload with ftid
        // set that is no longer tracked produces no notification, while one without ftid always
        // falls through to posting.
        if (!containsFT && !flightTrackerId.isNullOrEmpty()) {
            // The flight is no longer tracked. Deregister it.
            flightTrackerController
                .deregisterFlightTrackerForNotification(flightTrackerId)
                .subscribeOn(schedulersProvider.io())
                .subscribe(IgnoreResultConsumer, RxErrorHandlers.rx3LogExceptions())
        } else {
            val openIntent: Intent
            // Trip id takes priority over flight tracker id. With both set, trip details open
            // scrolled to tripEventId, where "12" becomes 12 and a non-numeric value becomes null,
            // so no event is scrolled to.
            if (!tripId.isNullOrEmpty()) {
                openIntent = tripDetailsIntentBuilder.newIntent(
                    context,
                    tripId,
                    eventIdToScroll = tripEventId?.toIntOrNull(),
                )
            } else if (!flightTrackerId.isNullOrEmpty()) {
                // The flight detail screen gets no data here; the flight comes from the extra
                // added in addExtrasToOpenIntent.
                openIntent = Intent(context, FlightTrackerFlightDetailActivity::class.java)
            } else {
                openIntent = tripSummariesIntentFactory.buildIntent(context)
            }

            val trackingAction = PushNotificationTracker.PushTrackingAction.FLIGHT
            addExtrasToOpenIntent(openIntent, trackingAction)

            val stackBuilder = TaskStackBuilder.create(context)
                .addNextIntent(Intent(context, FrontDoorHelper.mainActivityClass))

            // With a trip or flight id, Back goes through main, then summaries, then the target.
            // With neither, openIntent already is the summaries intent, so it is added only once.
            if (tripId.isNullOrEmpty()) {
                if (flightTrackerId.isNullOrEmpty()) {
                    stackBuilder.addNextIntent(openIntent)
                } else {
                    stackBuilder.addNextIntent(tripSummariesIntentFactory.buildIntent(context))
                    stackBuilder.addNextIntent(openIntent)
                }
            } else {
                stackBuilder.addNextIntent(tripSummariesIntentFactory.buildIntent(context))
                stackBuilder.addNextIntent(openIntent)
            }

            // Request code 0 is shared by every flight notification, and FLAG_UPDATE_CURRENT lets
            // a newer one replace the extras of a matching existing PendingIntent.
            val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            val builder = PushNotificationHelper.getDefaultBuilder(
                context,
                NotificationChannels.CHANNEL_URGENT,
                title,
                body,
                AppResources.DrawableResources.ic_notification_airplane,
                imageBitmap,
                largeIconBitmap,
            ).setDeleteIntent(getDeleteIntent(context, trackingAction))
                .setContentIntent(pendingIntent)

            val notification = builder.build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The title is the tag and 1 is the id, so a new flight notification with the same
            // title replaces the earlier one, while different titles appear side by side.
            notificationManager.notify(title, 1, notification)

            logNotificationCreated(trackingAction)
        }
    }

    /**
     * The extra keys are literal strings, so the screens that read them must use exactly the same
     * text.
     */
    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushNotificationTracker.PushTrackingAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE", title)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE", body)
        intent.putExtra("FlightTrackerFlightDetailActivity.EXTRA_SELECTED_FLIGHT_ENCODED_STRING", flightTrackerId)
    }

    /**
     * Consume and ignore the result from Rx
     */
    private object IgnoreResultConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {}
    }

    companion object {
        const val GCM_TYPE = "fn"
    }
}

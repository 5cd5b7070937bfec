/*
 * Posts a flight check-in reminder for one leg of a trip event, at most once per event and leg.
 * buildNotification first checks two feature switches and the saved list of shown reminders. It
 * then loads trip details on the I/O scheduler, picks the transit event with the payload's event
 * id, and asks TripEventHelper whether this leg should get a reminder. Only after that does
 * showNotification build the check-in parameters and post a notification keyed by a hash of trip,
 * event and leg.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.push.GATrackingReceiver
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.checkin.ShownCheckInNotification
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.util.TripEventHelper
import io.reactivex.rxjava3.core.Maybe
import org.koin.core.component.inject

/**
 * Represents a push notification reminding the user to check in for a flight.
 */
class FlightCheckInPayload(
    @SerializedName("tid") private val tripId: String? = null,
    @SerializedName("teid") private val tripEventId: Int = 0,
    @SerializedName("legN") private val legNum: Int = 0,
    @SerializedName("segN") private val segmentNumber: Int = 0,
    @SerializedName("dA") private val departureAirport: String? = null,
    @SerializedName("aA") private val arrivalAirport: String? = null,
    @SerializedName("a") private val airlineCode: String? = null,
    @SerializedName("depTime") private val departureTimestamp: Long = 0) : GcmPayload() {

    /**
     * Koin resolves each of these lazily on first access, so a payload that is suppressed early
     * never resolves the controllers.
     */
    private val appConfig: AppFeatureConfig by inject()
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder by inject()
    private val tripsPreferences: TripsPreferences2 by inject()
    private val tripsDetailsController: TripsDetailsController by inject()
    private val assistedCheckInController: AssistedCheckInController by inject()

    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val shownCheckInNotifications = tripsPreferences.getShownCheckInNotifications()
        // A match needs both the event id and the leg number, so a different leg of the same
        // flight event can still be notified.
        val alreadyShown = shownCheckInNotifications.any { it.tripEventId == tripEventId && it.legnum == legNum }

        // Suppressed when assisted check-in is off, when personal data is excluded, or when a
        // notification was already recorded for this trip event and leg.
        if (!appConfig.Feature_Trips_Assisted_Check_In() || appConfig.Feature_Server_NoPersonalData() || alreadyShown) {
            return
        }

        // requireNotNull throws immediately if the payload arrived without a trip id, before any
        // request is made.
        tripsDetailsController.getTripDetails(requireNotNull(tripId))
            .subscribeOn(schedulersProvider.io())
            .flatMapMaybe { tripDetailsResponse ->
                Maybe.fromCallable {
                    // orEmpty turns a missing event list into an empty one, so find yields null
                    // rather than failing.
                    val transitEvent = tripDetailsResponse.trip.eventDetails
                        .orEmpty()
                        .find { it.tripEventId == tripEventId }
                    val flightEvent = transitEvent as? TransitDetails
                    // Any null here makes the Maybe complete empty, so no success callback runs
                    // and nothing is posted. That covers no matching event, an event that is not
                    // transit, or a leg the helper rejects.
                    flightEvent?.takeIf { TripEventHelper.shouldScheduleCheckinNotification(flightEvent, legNum) }
                }
            }
            .subscribe(
                { flightEvent: TransitDetails -> showNotification(context, flightEvent, imageBitmap, largeIconBitmap) },
                RxErrorHandlers.rx3LogExceptions()
            )
    }

    private fun showNotification(context: Context, flightEvent: TransitDetails, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val checkInParams = assistedCheckInController.generateCheckInParams(requireNotNull(tripId), flightEvent, legNum)
        // The same hash is used as the pending intent request code and as the notification id.
        // Each trip, event and leg combination therefore gets its own entry, and a repeat for the
        // same combination replaces it.
        val combinedHashCode = HashUtils.combinedHashCode(checkInParams.tripId, checkInParams.eventId, checkInParams.legNum)

        val detailsIntent = tripDetailsIntentBuilder.newIntent(
            context,
            checkInParams.tripId,
            eventIdToScroll = checkInParams.eventId,
            legNumberToScroll = checkInParams.legNum,
            segmentNumberToScroll = segmentNumber,
            isOpenedFromCheckInNotification = true
        )
            .apply {
                // Assignment replaces any flags the builder had set, so the details screen starts
                // as the root of a fresh task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        val contentIntent = PendingIntent.getActivity(
            context,
            combinedHashCode,
            detailsIntent,
            PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val builder = PushNotificationHelper.getDefaultBuilder(
            context,
            NotificationChannels.CHANNEL_TRIPS,
            context.getString(R.string.CHECK_IN_NOTIFICATION_TITLE),
            assistedCheckInController.generateNotificationMessage(checkInParams),
            R.drawable.ic_notification_airplane,
            imageBitmap,
            largeIconBitmap
        )
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setOngoing(false)
            .setDeleteIntent(getDeleteIntent(context, checkInParams.airlineCode))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(combinedHashCode, builder.build())

        // Saved only after notify succeeds; the duplicate check above reads its event id and leg.
        val checkInNotification = ShownCheckInNotification(flightEvent, legNum)
        tripsPreferences.saveShownCheckInNotification(checkInNotification)
    }

    /**
     * Dismissing the notification broadcasts a tracking event to GATrackingReceiver, labelled with
     * the airline code. Unlike the two-argument call in the other payloads, this overload takes no
     * tracking action.
     */
    private fun getDeleteIntent(context: Context, airlineCode: String?): PendingIntent {
        val deleteIntent = Intent(context, GATrackingReceiver::class.java)
        deleteIntent.putExtra("KEY_CATEGORY", "trips")
        deleteIntent.putExtra("KEY_ACTION", "flight-checkin-notification-dismiss")
        deleteIntent.putExtra("KEY_LABEL", airlineCode)

        // In Kotlin, hashCode on a null airline code returns 0. Dismiss intents for the same
        // airline share a request code and carry identical extras.
        return PendingIntent.getBroadcast(context, airlineCode.hashCode(), deleteIntent, PendingIntentFlag.IMMUTABLE.getFlag(0))
    }

    companion object {
        const val GCM_TYPE: String = "flight-checkin-24hr"
    }
}

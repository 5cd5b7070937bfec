/*
 * Handles incoming Firebase push messages and new push tokens. swrveManager, then moEngageManager,
 * may claim a message; any message neither claims has its non-empty data map parsed from the
 * "payload" JSON string into a GcmPayload subtype chosen by type tag. Optional affiliate and
 * hermesXp values update the session when the device is online. The payload then builds its own
 * notification and a refetch worker is launched, but only if the user allows notifications or the
 * payload is not blockable; otherwise the restriction is tracked. New tokens are handed to a
 * background job.
 */
package com.pelratra.android.push.gcm

import android.app.Application
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.notification.center.network.job.NotificationsRefetchWorker
import com.pelratra.android.notification.moengage.MoEngagePushHandler
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.push.RuntimeTypeAdapterFactory
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob
import com.pelratra.android.push.payload.AccessRequestTripPayload
import com.pelratra.android.push.payload.AnonymousUserTripReminderPayload
import com.pelratra.android.push.payload.BulkMarketingPayload
import com.pelratra.android.push.payload.CreatedTripPayload
import com.pelratra.android.push.payload.EmailSyncResubPayload
import com.pelratra.android.push.payload.ExplorerPayload
import com.pelratra.android.push.payload.FlightCheckInPayload
import com.pelratra.android.push.payload.FlightNotificationPayload
import com.pelratra.android.push.payload.FlightPromoPayload
import com.pelratra.android.push.payload.GcmPayload
import com.pelratra.android.push.payload.HotelXsellPayload
import com.pelratra.android.push.payload.InternalUrlPayload
import com.pelratra.android.push.payload.LegacyTripUpdatedPayload
import com.pelratra.android.push.payload.MobileFlightPushPayload
import com.pelratra.android.push.payload.MobilePushTriggerPayload
import com.pelratra.android.push.payload.OnboardingPayload
import com.pelratra.android.push.payload.PriceAlertPayload
import com.pelratra.android.push.payload.RestrictionsPayload
import com.pelratra.android.push.payload.SharedTripPayload
import com.pelratra.android.push.payload.SilentPingPayload
import com.pelratra.android.push.payload.SimpleNotificationPayload
import com.pelratra.android.push.payload.TripCollabPayload
import com.pelratra.android.push.payload.TripUpdatedPayload
import tormedex.TormeDexTracker
import app.network2.NetworkInfoProvider
import org.koin.android.ext.android.inject
import kotlin.collections.Map

/**
 * Receives Firebase push messages and new push tokens. Sends new push tokens to the server.
 */
class PushListenerService : FirebaseMessagingService() {

    /**
     * Koin resolves each dependency lazily on first access, so none is looked up for a message
     * that swrveManager or moEngageManager claims unless that field is read.
     */
    private val sessionManager: SessionManager2 by inject()
    private val swrveManager: SwrveManager by inject()
    private val moEngageManager: MoEngagePushHandler by inject()
    private val networkStateManager: NetworkInfoProvider by inject()
    private val tormeDexTracker: TormeDexTracker by inject()
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate by inject()
    private val app: Application by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        // Order matters: when swrveManager returns true, moEngageManager never sees the message,
        // and neither handler's messages reach processData.
        if (swrveManager.handleMessage(message)) {
            Logger.debug(message = "A push notification message was collected by SWRVE")
            return
        } else if (moEngageManager.handleMessage(message)) {
            Logger.debug(message = "A push notification message was collected by MO")
            return
        }

        // A message with an empty data map, such as a notification-only message, is dropped here
        // because takeIf yields null.
        message.data.takeIf { it.isNotEmpty() }?.let { processData(it) }
    }

    private fun processData(data: Map<String, String>) {
        // Any exception from parsing, session updates, notification building or the worker launch
        // is caught and logged with the whole data map, so one bad message does not crash the
        // service.
        try {
            // A data map without a "payload" key gives null, which gcmParsePayload rejects with an
            // IllegalArgumentException that the catch below logs.
            val payload = gcmParsePayload(data["payload"])
            // The affiliate is skipped when empty or when it contains "silentping" in any letter
            // case; for example "SilentPing_promo" is ignored while "partner_a" updates the
            // session.
            payload.affiliate?.let { affiliate ->
                if (affiliate.isNotEmpty() && !affiliate.contains("silentping", ignoreCase = true)) {
                    updateAffiliate(affiliate)
                }
            }
            payload.hermesXp?.takeIf { it.isNotEmpty() }?.let { updateHermesXp(it) }

            // A payload that is not blockable is shown even without notification permission; a
            // blockable one is shown only with permission.
            if (notificationsPermissionsDelegate.hasUserPermission() || !payload.isPayloadBlockable()) {
                // passing this to the payloads to generate its own specific style notification
                payload.generateNotification(this)
                NotificationsRefetchWorker.launch(app)
            } else {
                // A missing type is reported as the literal "TYPE NULL" so the tracker always
                // receives a string.
                tormeDexTracker.onNotificationRestricted(payload.type ?: "TYPE NULL")
            }
        } catch (e: Exception) {
            Logger.errorWithExtras(throwable = e) {
                addExtra("bundle", data.toString())
            }
        }
    }

    /**
     * Builds a new Gson on every call. The factory maps each registered tag to its subtype, and
     * SimpleNotificationPayload is registered as the fallback subtype for other tags.
     */
    private fun gcmParsePayload(extras: String?): GcmPayload {
        requireNotNull(extras) { "payload cannot be null" }

        val gsonBuilder = GsonBuilder()
        val factory = RuntimeTypeAdapterFactory.of(GcmPayload::class.java)
        factory.registerFallbackSubtype(SimpleNotificationPayload::class.java)
            .registerSubtype(FlightNotificationPayload::class.java, "fn")
            .registerSubtype(FlightCheckInPayload::class.java, "flight-checkin-24hr")
            .registerSubtype(MobileFlightPushPayload::class.java, "mobile_flight_push")
            .registerSubtype(InternalUrlPayload::class.java, "internal-url")
            .registerSubtype(PriceAlertPayload::class.java, "farealert")
            .registerSubtype(MobilePushTriggerPayload::class.java, "mobile_push_trigger")
            .registerSubtype(LegacyTripUpdatedPayload::class.java, "tripUpdated")
            .registerSubtype(CreatedTripPayload::class.java, "createdTrip")
            .registerSubtype(SharedTripPayload::class.java, "sharedTrip")
            .registerSubtype(TripUpdatedPayload::class.java, "updatedTrip")
            .registerSubtype(SilentPingPayload::class.java, "silentPing")
            .registerSubtype(EmailSyncResubPayload::class.java, "email-sync-resub")
            .registerSubtype(BulkMarketingPayload::class.java, "bulk_marketing")
            .registerSubtype(ExplorerPayload::class.java, "explorer")
            .registerSubtype(HotelXsellPayload::class.java, "hotel_xsell")
            .registerSubtype(RestrictionsPayload::class.java, "restrictions")
            .registerSubtype(OnboardingPayload::class.java, "onboarding")
            .registerSubtype(FlightPromoPayload::class.java, "flight_promo")
            .registerSubtype(AccessRequestTripPayload::class.java, "accessRequestTrip")
            .registerSubtype(TripCollabPayload::class.java, "tripCollab")
            .registerSubtype(AnonymousUserTripReminderPayload::class.java, "anonymoususertripreminder")
        gsonBuilder.registerTypeAdapterFactory(factory)
        // Malformed JSON makes fromJson throw, which processData catches and logs.
        return gsonBuilder.create().fromJson(extras, GcmPayload::class.java)
    }

    private fun updateAffiliate(affiliate: String) {
        // When offline the update is dropped, not queued or retried later.
        if (networkStateManager.isDeviceOnline) {
            // The placement argument is always null here. The subscription is not kept, a success
            // is ignored and an error is only logged.
            sessionManager.updateSessionForAffiliateAndPlacement(affiliate, null)
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        }
    }

    private fun updateHermesXp(hermesXp: String) {
        if (networkStateManager.isDeviceOnline) {
            // Same rule as updateAffiliate: skipped when offline, with errors only logged.
            sessionManager.updateSessionForEmailXp(hermesXp).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        }
    }

    override fun onNewToken(token: String) {
        // The super call runs before the token is handed to the background job.
        super.onNewToken(token)
        UpdatePushTokenBackgroundJob.updatePushToken(token)
    }

}

package com.pelratra.android.push.payload

import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.pelratra.android.push.PushConstants

/**
 * The older trip-updated push (type "tripUpdated"), naming only the trip; [TripUpdatedPayload] is the one that names the changed event.
 */
class LegacyTripUpdatedPayload : TripNotificationPayload() {

    override val trackingAction get() = PushTrackingAction.TRIP_UPDATED
    override val notificationId get() = PushConstants.TRIP_UPDATED_NOTIFICATION_ID

    companion object {
        const val GCM_TYPE = "tripUpdated"
    }
}

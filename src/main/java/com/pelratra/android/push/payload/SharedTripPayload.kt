package com.pelratra.android.push.payload

import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.pelratra.android.push.PushConstants

/**
 * Someone shared a trip with the user (type "sharedTrip"): it now shows among the user's trips.
 */
class SharedTripPayload : TripNotificationPayload() {

    override val trackingAction get() = PushTrackingAction.TRIP_SHARED
    override val notificationId get() = PushConstants.TRIP_CREATED_NOTIFICATION_ID

    companion object {
        const val GCM_TYPE = "sharedTrip"
    }
}

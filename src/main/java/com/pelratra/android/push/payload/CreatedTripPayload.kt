package com.pelratra.android.push.payload

import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.pelratra.android.push.PushConstants

/**
 * A trip was made for the user from a booking (type "createdTrip").
 */
class CreatedTripPayload : TripNotificationPayload() {

    override val trackingAction get() = PushTrackingAction.TRIP_CREATED
    override val notificationId get() = PushConstants.TRIP_CREATED_NOTIFICATION_ID

    companion object {
        const val GCM_TYPE = "createdTrip"
    }
}

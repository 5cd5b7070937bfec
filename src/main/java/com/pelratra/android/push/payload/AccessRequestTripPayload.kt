package com.pelratra.android.push.payload

import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.pelratra.android.push.PushConstants

/**
 * Someone asked the trip's owner for access to it (type "accessRequestTrip").
 */
class AccessRequestTripPayload : TripNotificationPayload() {

    override val trackingAction get() = PushTrackingAction.TRIP_COLLABORATION
    override val notificationId get() = PushConstants.TRIP_ACCESS_PERMISSIONS_NOTIFICATION_ID

    companion object {
        const val GCM_TYPE = "accessRequestTrip"
    }
}

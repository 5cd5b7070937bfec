package com.pelratra.android.push.payload

import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.pelratra.android.push.PushConstants

/**
 * A collaborator joined, saved an item or voted in the trip (type "tripCollab").
 */
class TripCollabPayload : TripNotificationPayload() {

    override val trackingAction get() = PushTrackingAction.TRIP_COLLABORATION
    override val notificationId get() = PushConstants.TRIP_COLLABORATION_NOTIFICATION_ID

    companion object {
        const val GCM_TYPE = "tripCollab"
    }
}

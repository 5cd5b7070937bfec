/*
 * Forwards each dismissed or clicked notification payload to the impression tracker, then hands
 * the event to the base listener's default handling; the tracker is Lazy, so it is first created
 * when an event arrives.
 */
package com.pelratra.android.notification.moengage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.moengage.pushbase.push.PushMessageListener

class ImpressionTrackingPushListener(
    private val impressionTracker: Lazy<ImpressionTracker>,
) : PushMessageListener() {

    override fun onNotificationCleared(context: Context, payload: Bundle) {
        impressionTracker.value.onNotificationCleared(payload)
        super.onNotificationCleared(context, payload)
    }

    override fun onNotificationClick(activity: Activity, payload: Bundle): Boolean {
        impressionTracker.value.onNotificationClick(payload)
        return super.onNotificationClick(activity, payload)
    }
}

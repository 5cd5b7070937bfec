package com.pelratra.android.push.payload

/**
 * Matched by the "restrictions" type; all behavior is inherited from SimpleNotificationPayload.
 */
class RestrictionsPayload : SimpleNotificationPayload() {
    companion object {
        const val GCM_TYPE = "restrictions"
    }
}

package com.pelratra.android.push.payload

/**
 * Matched by the "explorer" type; all behavior is inherited from SimpleNotificationPayload.
 */
class ExplorerPayload : SimpleNotificationPayload() {
    companion object {
        const val GCM_TYPE = "explorer"
    }
}

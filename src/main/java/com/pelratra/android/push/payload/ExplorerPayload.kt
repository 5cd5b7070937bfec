package com.pelratra.android.push.payload

/**
 * Matched by the "explorer" type; all behavior is inherited from SimpleGcmPayload.
 */
class ExplorerPayload : SimpleGcmPayload() {
    companion object {
        const val GCM_TYPE = "explorer"
    }
}

package com.pelratra.android.push.payload

/**
 * Matched by the "restrictions" type; all behavior is inherited from SimpleGcmPayload.
 */
class RestrictionsPayload : SimpleGcmPayload() {
    companion object {
        const val GCM_TYPE = "restrictions"
    }
}

package com.pelratra.android.push.payload

/**
 * Matched by the "flight_promo" type; all behavior is inherited from SimpleGcmPayload.
 */
class FlightPromoPayload : SimpleGcmPayload() {
    companion object {
        const val GCM_TYPE = "flight_promo"
    }
}

package com.pelratra.android.push.payload

/**
 * Matched by the "flight_promo" type; all behavior is inherited from SimpleNotificationPayload.
 */
class FlightPromoPayload : SimpleNotificationPayload() {
    companion object {
        const val GCM_TYPE = "flight_promo"
    }
}

package com.pelratra.android.core.lannenex.model.payload

/**
 * What an onboarding action touched: a button, or the direction of a swipe.
 */
enum class LannenexOnboardingPayloadEventObject(val value: String) {
    CONTINUE("continue"),
    SKIP("skip"),
    ENABLE_PRICE("enableprice"),
    FORWARD("forward"),
    BACKWARD("backward"),
}

package com.pelratra.android.core.lannenex.model.payload

/**
 * The name of an onboarding action event.
 */
enum class LannenexOnboardingPayloadEventName(val value: String) {
    CLICK("click"),
    SWIPE("swipe"),
}

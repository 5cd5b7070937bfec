package com.pelratra.android.push.payload

/**
 * Declares no fields or overrides; all behaviour comes from SimpleNotificationPayload.
 */
class OnboardingPayload : SimpleNotificationPayload() {
    companion object {
        const val GCM_TYPE = "onboarding"
    }
}

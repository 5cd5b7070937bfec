package com.pelratra.android.push.payload

/**
 * Declares no fields or overrides; all behaviour comes from SimpleGcmPayload.
 */
class OnboardingPayload : SimpleGcmPayload() {
    companion object {
        const val GCM_TYPE = "onboarding"
    }
}

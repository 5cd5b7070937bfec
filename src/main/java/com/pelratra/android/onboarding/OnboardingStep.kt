/*
 * Three values naming an onboarding step: next screen, login screen, or permission request.
 */
package com.pelratra.android.onboarding

enum class OnboardingStep {
    NEXT_SCREEN,
    LOGIN_SCREEN,
    REQUEST_PERMISSION,
}

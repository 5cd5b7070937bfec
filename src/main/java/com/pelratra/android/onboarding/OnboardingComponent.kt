package com.pelratra.android.onboarding

/**
 * Has no members or state; the onboarding Koin module is declared on it.
 */
class OnboardingComponent

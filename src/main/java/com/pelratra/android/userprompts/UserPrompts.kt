package com.pelratra.android.userprompts

import locator.ServiceLocator
import prompts.UserPromptTracking

/**
 * Static access to the prompts the user was shown, kept by the app's [UserPromptTracking].
 */
class UserPrompts {
    companion object {
        private val tracking: UserPromptTracking
            get() = ServiceLocator.get(UserPromptTracking::class.java)

        @JvmStatic
        fun isFlexibleDatesOnboardingShown(): Boolean = tracking.isFlexibleDatesOnboardingShown

        @JvmStatic
        fun setFlexibleDatesOnboardingShown() {
            tracking.isFlexibleDatesOnboardingShown = true
        }

        @JvmStatic
        fun hasUserInteractedWithFlexibleDates(): Boolean = tracking.hasUserInteractedWithFlexibleDates()
    }
}

/*
 * Value bundle of four boolean flags about email sync and onboarding display.
 */
package email.sync

data class ShowOnboardingParams(
    val emailSyncSupported: Boolean,
    val emailSyncEnabled: Boolean,
    val emailSyncRejected: Boolean,
    val showOnboarding: Boolean,
)

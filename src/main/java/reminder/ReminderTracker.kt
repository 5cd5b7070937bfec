/*
 * Reports the two tracked reminder interactions: a sign-in click and a bottom sheet impression.
 */
package reminder

internal interface ReminderTracker {
    fun trackClickOnSignInOnModel()
    fun trackImpressionOnReminderBottomSheet()
}

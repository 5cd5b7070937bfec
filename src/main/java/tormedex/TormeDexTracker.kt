/*
 * Reports push authorization screen events through TrackingManager's GA event call, all under one
 * category. Allow and checkbox taps log as granted, while skip and dismiss log as denied, each
 * with a fixed label.
 */
package tormedex

import tracking.TrackingManager

class TormeDexTracker(private val trackingManager: TrackingManager) {

    private fun logEvent(action: String, label: String? = null, value: Int? = null) {
        trackingManager.trackGAEvent(CATEGORY, action, label, value)
    }

    fun onAllowButtonPressedInTormeDexScreen() {
        logEvent(ACTION_GRANTED, "allow-button-pressed-in-push-authorization-screen")
    }

    fun onSubscriptionCheckboxPressed() {
        logEvent(ACTION_GRANTED, "checkbox-pressed")
    }

    fun onSkipButtonPressed() {
        logEvent(ACTION_DENIED, "skip-button-pressed")
    }

    /**
     * The caller's restriction type becomes the label; no method here sets value, so it stays
     * null.
     */
    fun onNotificationRestricted(type: String) {
        logEvent(ACTION_NOTIFICATION_RESTRICTED, type)
    }

    fun onDialogDismissed() {
        logEvent(ACTION_DENIED, "dialog-dismissed")
    }

    companion object {
        private const val CATEGORY = "push-authorization"
        private const val ACTION_GRANTED = "granted"
        private const val ACTION_DENIED = "denied"
        private const val ACTION_NOTIFICATION_RESTRICTED = "notification-restricted"
    }
}

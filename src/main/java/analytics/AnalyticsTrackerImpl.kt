/*
 * Implements each permission step as one call to the shared track helper. Every event therefore
 * goes to TrackingManager.trackGAEvent with the fixed category, an action string for the step and
 * the permission's name as label.
 */
package analytics

import tracking.TrackingManager

/**
 * Sends the permission steps as analytics events of the "permissions" category: the step is the
 * action and the permission's name the label.
 */
class AnalyticsTrackerImpl(private val trackingManager: TrackingManager) : AnalyticsTracker {

    override fun trackShowExplanationDialog(permission: String) = track("explanation-dialog", permission)

    override fun trackPermissionRequested(permission: String) = track("requested", permission)

    override fun trackPermissionApproved(permission: String) = track("approved", permission)

    override fun trackPermissionDenied(permission: String) = track("denied", permission)

    override fun trackPermissionDeniedPermanently(permission: String) = track("denied-permanently", permission)

    override fun trackBluetoothDisabledDialog(permission: String) = track("bluetooth-disabled-dialog", permission)

    override fun trackExternalStorageDisabledDialog(permission: String) = track("storage-disabled-dialog", permission)

    override fun trackLocationDisabledDialog(permission: String) = track("location-disabled-dialog", permission)

    /**
     * All eight steps pass through here, so the category is attached in one place for every event.
     */
    private fun track(action: String, permission: String) {
        trackingManager.trackGAEvent(CATEGORY, action, permission)
    }

    private companion object {
        const val CATEGORY = "permissions"
    }
}

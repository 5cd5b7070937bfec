package analytics

/**
 * Records the steps of a runtime permission request (explanation shown, asked, approved, denied,
 * denied for good, the feature switched off in the system), each with the permission's name.
 */
interface AnalyticsTracker {
    fun trackShowExplanationDialog(permission: String)
    fun trackPermissionRequested(permission: String)
    fun trackPermissionApproved(permission: String)
    fun trackPermissionDenied(permission: String)
    fun trackPermissionDeniedPermanently(permission: String)
    fun trackBluetoothDisabledDialog(permission: String)
    fun trackExternalStorageDisabledDialog(permission: String)
    fun trackLocationDisabledDialog(permission: String)
}

package com.pelratra.android.pricealerts.strongoptin

/**
 * The activity hosting EmailAlertsStrongOptinDialogFragment, told when the dialog closes; with the
 * search result when it was shown for one.
 */
interface StrongOptinDialogListener {
    fun onStrongOptinDialogClosed()

    fun onStrongOptinDialogClosedWithResult(searchId: String, resultId: String, resultPosition: Int?)
}

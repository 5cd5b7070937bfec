package com.pelratra.android.businesstrip

/**
 * Tells whether business-trip approvals are locked down for the current user, so results and
 * providers show the approval flow instead of booking.
 */
interface LockedDownApprovalHelper {
    fun isLockedDownApproval(): Boolean
}

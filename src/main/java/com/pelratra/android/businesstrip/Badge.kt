package com.pelratra.android.businesstrip

import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState

/** Reads a business trip's approval summary: how many of its events are in each approval state. */
internal object Badge {

    fun hasApprovedStatus(approvalSummary: Map<String, Int>) = count(approvalSummary, ApprovalState.APPROVED) > 0

    fun hasRejectedStatus(approvalSummary: Map<String, Int>) = count(approvalSummary, ApprovalState.REJECTED) > 0

    fun hasPendingStatus(approvalSummary: Map<String, Int>) = count(approvalSummary, ApprovalState.PENDING) > 0

    private fun count(approvalSummary: Map<String, Int>, state: ApprovalState) = approvalSummary[state.apiKey] ?: 0
}

package com.pelratra.android.k4b.network.model

/**
 * The business-trip approval of a saved result: its state and the approver's message.
 */
data class TripApprovalDetails(
    val approvalMessage: String,
    val approvalState: ApprovalState,
) {
    enum class ApprovalState {
        PENDING,
        APPROVED,
        REJECTED,
        APPROVAL_INVALID;

        val isApproved: Boolean
            get() = this == APPROVED

        val isPending: Boolean
            get() = this == PENDING
    }
}

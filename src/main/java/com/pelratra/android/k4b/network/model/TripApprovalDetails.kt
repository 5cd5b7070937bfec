package com.pelratra.android.k4b.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The business-trip approval of a saved result: its state and the approver's message.
 */
@Parcelize
data class TripApprovalDetails(
    val approvalMessage: String,
    val approvalState: ApprovalState,
) : Parcelable {
    enum class ApprovalState {
        PENDING,
        APPROVED,
        REJECTED,
        APPROVAL_INVALID;

        /** The state's key in the service's answers (the trips' approval summaries count by it). */
        val apiKey: String
            get() = name

        val isApproved: Boolean
            get() = this == APPROVED

        val isPending: Boolean
            get() = this == PENDING
    }
}

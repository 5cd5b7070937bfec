/*
 * Turns a count map, keyed by approval-state API keys, into labels and visibility flags for an
 * approval summary row.
 */
package com.pelratra.android.businesstrip

import android.content.Context
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState

class ApprovalSummaryState(
    val approvedLabel: String?,
    val approvedVisibility: Boolean,
    val approvedDividerVisibility: Boolean,
    val rejectedLabel: String?,
    val rejectedVisibility: Boolean,
    val pendingVisibility: Boolean,
) : BaseObservable() {

    /**
     * Any pending status hides both the approved and rejected rows and shows only pending.
     * Otherwise each row shows when Badge reports its status, and the divider appears only when
     * both rows show. Counts are read from the map by each state's apiKey.
     */
    constructor(context: Context, approvalSummary: Map<String, Int>) : this(
        context.getString(R.string.BUSINESS_TRIP_APPROVED_COUNT, approvalSummary[ApprovalState.APPROVED.apiKey]),
        Badge.hasApprovedStatus(approvalSummary) && !Badge.hasPendingStatus(approvalSummary),
        Badge.hasApprovedStatus(approvalSummary) && Badge.hasRejectedStatus(approvalSummary) && !Badge.hasPendingStatus(approvalSummary),
        context.getString(R.string.BUSINESS_TRIP_DECLINED_COUNT, approvalSummary[ApprovalState.REJECTED.apiKey]),
        Badge.hasRejectedStatus(approvalSummary) && !Badge.hasPendingStatus(approvalSummary),
        Badge.hasPendingStatus(approvalSummary),
    )
}

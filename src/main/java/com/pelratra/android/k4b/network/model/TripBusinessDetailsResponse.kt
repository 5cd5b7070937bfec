package com.pelratra.android.k4b.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A business trip's approvals and travel policy outcomes, one entry an approval request or policy
 * check of the trip's items (matched to the trip's events by booking option or result id).
 */
data class TripBusinessDetailsResponse(
    @SerializedName("businessEventsInfo") val businessEventsInfo: List<BusinessEventInfo>? = null,
) {
    data class BusinessEventInfo(
        @SerializedName("approvalInfo") val approvalInfo: EventApproval? = null,
        @SerializedName("travelPolicyInfo") val travelPolicyInfo: TravelPolicyInfo? = null,
    )

    data class EventApproval(
        @SerializedName("bookingOptionId") val bookingOptionId: String? = null,
        @SerializedName("approvalStatus") val approvalStatus: TripApprovalDetails.ApprovalState? = null,
        @SerializedName("price") val price: ApprovedPrice? = null,
    )

    /** The price the approval was asked for. */
    data class ApprovedPrice(@SerializedName("price") val price: BigDecimal? = null)

    data class TravelPolicyInfo(
        @SerializedName("resultId") val resultId: String? = null,
        @SerializedName("policyReasonsSummary") val policyReasonsSummary: String? = null,
        @SerializedName("inPolicy") val inPolicy: Boolean? = null,
        @SerializedName("approvalRequired") val isApprovalRequired: Boolean? = null,
        @SerializedName("disabledPolicy") val isDisabledPolicy: Boolean? = null,
    )
}

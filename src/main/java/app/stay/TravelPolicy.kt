/*
 * Records one policy check: whether the result is in policy and needs approval, the reasons,
 * display texts, the search, result and booking option ids it applies to, and applied policy ids.
 */
package app.stay

data class TravelPolicy(
    val isInPolicy: Boolean,
    val reasons: List<TravelPolicyReason>,
    val localizedPolicyOutcome: String?,
    val policyReasonsSummary: String?,
    val policyRuleExplanationMessage: String?,
    val isApprovalRequired: Boolean,
    val eventId: Int?,
    val verticalSymbol: String?,
    val searchId: String?,
    val resultId: String?,
    val bookingOptionId: String?,
    val additionalBookingOptionId: String?,
    val debugInfo: String?,
    val appliedPolicyIds: List<Int>,
)

/*
 * Ties one reason code to its policy id; both may be null, the sentiment flag may not.
 */
package app.stay

data class TravelPolicyReason(
    val policyId: Int?,
    val code: TravelPolicyReasonCode?,
    val isSentiment: Boolean,
)

/*
 * Describes how a car result stands against travel policy, giving whether it is in policy, its
 * reasons, summary texts and whether approval is required.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class IrisCarTravelPolicy(@SerializedName("inPolicy") val inPolicy: Boolean? = null,
                               @SerializedName("reasons") val reasons: List<IrisCarTravelPolicyReasonType> = emptyList(),
                               @SerializedName("policyReasonsSummary") val policyReasonsSummary: String? = null,
                               @SerializedName("policyOutcome") val policyOutcome: String? = null,
                               @SerializedName("policyRuleExplanationMessage") val policyRuleExplanationMessage: String? = null,
                               @SerializedName("approvalRequired") val approvalRequired: Boolean? = null,
                               @SerializedName("verticalSymbol") val verticalSymbol: String? = null,
                               @SerializedName("debugInfo") val debugInfo: String? = null)

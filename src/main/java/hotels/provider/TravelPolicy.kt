package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A hotel travel policy. */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.TravelPolicy")
data class TravelPolicy(
  val inPolicy: Boolean? = null,
  val reasons: List<TravelPolicyReason> = listOf(),
  val localizedPolicyOutcome: String? = null,
  val policyReasonsSummary: String? = null,
  val policyRuleExplanationMessage: String? = null,
  val approvalRequired: Boolean? = null,
  val eventId: Int? = null,
  val verticalSymbol: String? = null,
  val searchId: String? = null,
  val resultId: String? = null,
  val bookingOptionId: String? = null,
  val additionalBookingOptionId: String? = null,
  val debugInfo: String? = null,
  val appliedPolicyIds: List<Int> = emptyList(),
)

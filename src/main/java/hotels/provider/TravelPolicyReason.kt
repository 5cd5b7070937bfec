/*
 * Decoded travel-policy reason linking a policy id, a StayReasonCode and a sentiment flag, each
 * null when absent.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.TravelPolicyReason")
data class TravelPolicyReason(
    val policyId: Int? = null,
    val code: StayReasonCode? = null,
    val sentiment: Boolean? = null,
)

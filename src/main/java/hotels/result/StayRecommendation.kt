/*
 * Serializable recommendation summary; recommendedBy defaults to an empty list, but an explicit
 * null is still accepted.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
data class StayRecommendation(
    val recommendedBy: List<StayRecommendedBy>? = emptyList(),
    val recommendedByCurrentUser: Boolean? = null,
    val total: Int? = null
)

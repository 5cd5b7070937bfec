/*
 * Serializable badge type, badge text and description of a provider quality score; missing fields
 * decode as null.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.StayProviderQualityScore")
data class StayProviderQualityScore(
    val badgeType: ProviderBadgeType? = null,
    val badgeText: String? = null,
    val description: String? = null,
)

/*
 * Recommender name and image; missing keys decode as null.
 */
package hotels.result

import search.stays.response.DynamicUrl
import kotlinx.serialization.Serializable

@Serializable
data class StayRecommendedBy(
    val displayName: String? = null,
    val imageUrl: DynamicUrl? = null,
)

/*
 * Flags attached to a stays response, each decoded from the hyphenated serial name on its
 * constant.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CyviTixMeta {
    @SerialName("cuba") CUBA,
    @SerialName("stars-prohibited") STARS_PROHIBITED,
    @SerialName("private-deal-locked") PRIVATE_DEAL_LOCKED
}

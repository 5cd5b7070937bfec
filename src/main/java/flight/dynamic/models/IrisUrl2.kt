package flight.dynamic.models

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@Serializable
data class IrisUrl2(
    val url: String,
    val urlType: String
) {
    // Reports itself as IrisUrl, whatever the Kotlin class is called
    override fun toString(): String = "IrisUrl(url=$url, urlType=$urlType)"
}

/*
 * Serializable pair of an optional URL and its type, both null when missing from the payload.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.DynamicUrl")
data class DynamicUrl(
    val url: String? = null,
    val urlType: DynamicUrlType? = null,
) {

    /**
     * Null urlType yields false.
     */
    fun isPicasso() = urlType == DynamicUrlType.PICASSO_ABSOLUTE || urlType == DynamicUrlType.PICASSO_RELATIVE
}

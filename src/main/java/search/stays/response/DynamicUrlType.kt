/*
 * Enumerates the URL kinds a DynamicUrl may carry, each mapped to its wire name through
 * SerialName.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.DynamicUrlType")
enum class DynamicUrlType {
    @SerialName("absolute")
    ABSOLUTE,
    @SerialName("relative")
    RELATIVE,
    /**
     * DynamicUrl.isPicasso checks for this value and PICASSO_RELATIVE.
     */
    @SerialName("picassoAbsolute")
    PICASSO_ABSOLUTE,
    @SerialName(value = "picassoRelative")
    PICASSO_RELATIVE,
    @SerialName(value = "phone")
    PHONE,
    @SerialName(value = "email")
    EMAIL,
}

/*
 * Holds one decodable group of stay properties: a product-type code, localized texts, a count and
 * flags, with every field defaulted so absent keys still decode.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "code", "dirty" and "selected" map onto differently named properties below.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayPropertyGroup")
data class StayPropertyGroup(
    @SerialName("code") val propertyGroupCode: ProductType? = null,
    val localizedName: String = "",
    val localizedSecondaryDisplay: String = "",
    val localizedDescription: String = "",
    val count: Int = 0,
    @SerialName("dirty") val isDirty: Boolean = false,
    @SerialName("selected") val isSelected: Boolean = false
)

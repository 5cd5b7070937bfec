/*
 * Serializable amenity group whose amenityGroupCode maps to the "code" key; both fields default to
 * empty strings when absent.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayAmenityGroup")
data class StayAmenityGroup(
    @SerialName("code")
    val amenityGroupCode: String = "",
    val localizedName: String = ""
)

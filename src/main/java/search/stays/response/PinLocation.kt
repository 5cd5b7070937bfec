/*
 * Serializable pin location; a missing center falls back to a default DynamicGeoPoint and a
 * missing name to an empty string.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.filter.DynamicGeoPoint

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.PinLocation")
data class PinLocation(
    val center: DynamicGeoPoint = DynamicGeoPoint(),
    val localizedName: String = ""
)

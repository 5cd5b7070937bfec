/*
 * Serializable named point; name, lat and lng each default to null when missing from the input.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.DynamicNamedPoint")
data class DynamicNamedPoint(
    val name: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)

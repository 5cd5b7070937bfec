/*
 * Serializable link for an emergency warning; every field is nullable and defaults to null, so any
 * key may be absent.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.EmergencyWarningLink")
data class EmergencyWarningLink(
    val localizedLabel: String? = null,
    val url: DynamicUrl? = null,
    val target: String? = null,
    val localizedAriaLabel: String? = null
)

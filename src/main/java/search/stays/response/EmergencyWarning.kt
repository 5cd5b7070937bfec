/*
 * Serializable warning payload: localized texts, an optional link and display setting, and an
 * emergency-tag flag.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys code and emergencyTag map to renamed properties; a missing flag reads as false.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.EmergencyWarning")
data class EmergencyWarning(
    @SerialName("code")
    val emergencyWarningCode: String? = null,
    val localizedText: String? = null,
    val localizedTitle: String? = null,
    val link: EmergencyWarningLink? = null,
    val localizedMoreText: String? = null,
    @SerialName("emergencyTag")
    val isEmergencyTagAvailable: Boolean = false,
    val display: EmergencyWarningDisplay? = null,
)

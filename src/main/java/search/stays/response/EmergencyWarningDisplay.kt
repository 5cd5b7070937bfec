/*
 * Enumerates the ways an emergency warning can be displayed; kotlinx.serialization reads and
 * writes each entry by its snake_case SerialName.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.EmergencyWarningDisplay")
enum class EmergencyWarningDisplay {
    @SerialName("compliance_tooltip")
    COMPLIANCE_TOOLTIP,

    @SerialName("compliance_exposed")
    COMPLIANCE_EXPOSED
}

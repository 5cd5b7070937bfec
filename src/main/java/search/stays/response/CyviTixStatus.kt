/*
 * Search progress states, each decoded from the hyphenated serial name on its constant.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CyviTixStatus {
    @SerialName("first-phase") FIRST_PHASE,
    @SerialName("second-phase") SECOND_PHASE,
    @SerialName("complete") COMPLETE
}

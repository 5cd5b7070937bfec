/*
 * Search progress states, serialized by kotlinx under their hyphenated SerialName strings instead
 * of the constant names.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchStatus {
    @SerialName("first-phase")
    FIRST_PHASE,

    @SerialName("second-phase")
    SECOND_PHASE,

    @SerialName("complete")
    COMPLETE
}

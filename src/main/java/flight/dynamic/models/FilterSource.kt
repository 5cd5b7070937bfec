/*
 * Lists four filter origins; since the constants carry no @SerialName, each one serializes under
 * its exact constant name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FilterSource")
enum class FilterSource {
    USER,
    HISTORY,
    SUGGESTED,
    CONTEXTUAL
}

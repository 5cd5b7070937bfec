/*
 * Origins a filter selection can come from, serialized under a fixed name.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.FilterSource")
enum class FilterSource {
    USER,
    HISTORY,
    SUGGESTED,
    CONTEXTUAL,
}

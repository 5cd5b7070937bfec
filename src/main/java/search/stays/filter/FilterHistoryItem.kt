/*
 * Serializable history entry pairing a label with filter selections; missing fields decode as
 * empty defaults.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.FilterHistoryItem")
data class FilterHistoryItem(
    val label: String = "",
    val filterSelections: List<FilterSelection2> = emptyList(),
)

/*
 * Serializable model pairing a display label with the list of filter selections it represents.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the Kotlin class path, identifies this type in serialized data.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FilterHistoryItem")
data class FilterHistoryItem(
    val label: String,
    val filterSelections: List<FilterSelection>
)

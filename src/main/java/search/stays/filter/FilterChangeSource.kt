/*
 * Enumerates the serializable sources a filter change may come from.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.FilterChangeSource")
enum class FilterChangeSource { OTHER, USER, SYSTEM }

/*
 * Enumerates the serializable kinds of filter change, encoded under a fixed qualified serial name.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.FilterAction")
enum class FilterAction { SELECTED, UNSELECTED, SELECT_ONLY, CHANGE_MIN, CHANGE_MAX }

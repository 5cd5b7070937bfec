/*
 * Serializable model of a separator in stay results, holding its position, an optional
 * filtered-result position, localized titles and the selected filter types.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import af.StayFilterType

/**
 * Every field has a default, so decoding tolerates absent keys.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayResultSeparator")
data class StayResultSeparator(
    val position: Int = 0,
    val filteredResultPosition: Int? = null,
    val localizedTitle: String = "",
    val localizedSubTitle: String? = null,
    val selectedFilterNames: List<StayFilterType> = emptyList(),
)

/*
 * Serializable amenity filter in which every field has a default, so any field may be missing when
 * decoding.
 */
package search.stays.filter

import app.iris.filter.SetOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * combinationMethod is read and written under the key combineUsing.
 */
@Serializable
data class StayAmenityValueSetFilter(
    val id: String? = null,
    @SerialName("combineUsing") val combinationMethod: SetOperator? = null,
    val items: List<StayAmenityValueSetFilterItem> = emptyList(),
    val buckets: List<List<Int>> = emptyList(),
)

/*
 * Serializable value-set filter holding nested integer buckets, items and a set operator for
 * combining them.
 */
package search.stays.filter

import app.iris.filter.SetOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes.
 */
@Serializable
data class StayCityCarouselValueSetFilter(
    val id: String? = null,
    val buckets: List<List<Int>> = emptyList(),
    @SerialName("combineUsing")
    val combinationMethod: SetOperator? = null,
    val items: List<StayCityCarouselValueSetFilterItem> = emptyList(),
)

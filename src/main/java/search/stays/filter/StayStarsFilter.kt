/*
 * Carries a serializable ValueSetFilter with items, integer buckets, an id and a useStarRatings
 * flag; combinationMethod uses the key "combineUsing", and every field defaults to null or empty.
 */
package search.stays.filter

import app.iris.filter.SetOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StayStarsFilter(
    @SerialName("combineUsing")
    override val combinationMethod: SetOperator? = null,
    override val items: List<StayValueSetFilterItem> = emptyList(),
    override val buckets: List<List<Int>> = emptyList(),
    override val id: String? = null,
    val useStarRatings: Boolean? = null
) : ValueSetFilter

/*
 * Serializable implementation of ValueSetFilter whose fields default to null or empty lists, so
 * absent keys still decode.
 */
package search.stays.filter

import app.iris.filter.SetOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class StayValueSetFilter(
    override val id: String? = null,
    @SerialName("combineUsing")
    override val combinationMethod: SetOperator? = null,
    override val items: List<StayValueSetFilterItem> = emptyList(),
    override val buckets: List<List<Int>> = emptyList(),
) : ValueSetFilter

/*
 * Serializable group filter holding filter groups, a set operator and an optional message.
 */
package search.stays.filter

import app.iris.filter.SetOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The operator is read from the "combineUsing" key, and every property has a default.
 */
@Serializable
data class StayValueSetGroupFilter(
    @SerialName("combineUsing")
    val combinationMethod: SetOperator? = null,
    val filterGroups: List<StayValueSetGroupFilterItem> = emptyList(),
    val infoMessage: String? = null,
)

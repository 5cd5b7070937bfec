/*
 * One serializable filter entry whose two fields both fall back to their defaults when absent.
 */
package search.stays.filter

import kotlinx.serialization.Serializable

@Serializable
data class StayAmenityValueSetFilterItem(
    val icon: String? = null,
    val categoryCode: String = "",
)

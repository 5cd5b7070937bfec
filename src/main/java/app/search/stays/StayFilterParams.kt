/*
 * Serializable stay filter input whose three fields are all nullable and default to null when
 * omitted.
 */
package app.search.stays

import af.StayFilterType
import kotlinx.serialization.Serializable

@Serializable
data class StayFilterParams(
    val fs: String? = null,
    val include: List<StayFilterType>? = null,
    val filterState: Map<String, String>? = null
)

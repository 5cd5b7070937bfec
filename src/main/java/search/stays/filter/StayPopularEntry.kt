/*
 * Serializable popular entry whose fields default to empty strings when they are absent.
 */
package search.stays.filter

import kotlinx.serialization.Serializable

@Serializable
data class StayPopularEntry(
    val id: String = "",
    val localizedName: String = "",
    val type: String = "",
)

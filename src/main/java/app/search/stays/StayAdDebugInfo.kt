/*
 * Serializable pair of strings holding initial and final ad positions.
 */
package app.search.stays

import kotlinx.serialization.Serializable

@Serializable
data class StayAdDebugInfo(
    val initialAdPositions: String,
    val finalAdPositions: String,
)

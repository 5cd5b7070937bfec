/*
 * Serializable poll metadata pairing a required impression count with optional ad debug info that
 * defaults to null.
 */
package app.search.stays

import kotlinx.serialization.Serializable

@Serializable
data class StayPollMetadata(
    val impressionCount: Int, val adDebugInfo: StayAdDebugInfo? = null
)

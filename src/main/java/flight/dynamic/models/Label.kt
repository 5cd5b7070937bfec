/*
 * Serializable filter label; only dayFromWeek must be present when decoding, and every other field
 * defaults to null.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class Label(
    val filterValue: String? = null,
    val queryDate: Boolean? = null,
    val dayFromWeek: Int,
    val disabled: Boolean? = null,
    val checked: Boolean? = null
)

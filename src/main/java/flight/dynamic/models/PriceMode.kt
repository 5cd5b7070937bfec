/*
 * Price display mode, serialized as the strings "per-person" or "total".
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PriceMode {
    @SerialName("per-person") PER_PERSON,
    @SerialName("total") TOTAL
}

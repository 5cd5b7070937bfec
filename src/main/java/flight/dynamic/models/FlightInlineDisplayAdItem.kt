/*
 * Holds a resultId and a type string for an inline display ad among the FlightResultItem entries.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("inlineDisplayAd")
data class FlightInlineDisplayAdItem(
    val resultId: String,
    @SerialName("type")
    val type: String
) : FlightResultItem

package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic FlightResultItem payloads, "draleVik" names this subtype; changing it breaks
 * decoding.
 */
@Serializable
@SerialName("draleVik")
data class FlightDraleVikItem(
    val resultId: String,
    val adType: AdType,
    val index: Int,
) : FlightResultItem

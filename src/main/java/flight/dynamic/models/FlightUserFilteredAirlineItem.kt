/*
 * Serializable result entry for an airline filter, with result id, airline code, display price and
 * filtered count.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("filteredAirlineBanner")
@Serializable
data class FlightUserFilteredAirlineItem(
    val resultId: String, val airlineCode: String, val displayPrice: Price, val filteredCount: Int
) : FlightResultItem

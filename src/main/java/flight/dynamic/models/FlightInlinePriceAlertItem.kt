/*
 * Marks an inline price-alert entry among the results, identified only by resultId.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("inlinePriceAlertItem")
data class FlightInlinePriceAlertItem(
    val resultId: String
) : FlightResultItem

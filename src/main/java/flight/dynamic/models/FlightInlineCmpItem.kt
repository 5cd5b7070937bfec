/*
 * Serializable FlightResultItem holding only a result id, under serial name "inlineCmp2".
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("inlineCmp2")
data class FlightInlineCmpItem(
  val resultId: String,
) : FlightResultItem

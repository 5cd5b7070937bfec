/*
 * Serializable flex-month data; each field defaults to null, so missing keys still deserialize.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlexMonthData(
  val monthDayPrices: Map<String, String>? = null,
  val months: List<Months>? = null,
  val daysOfWeek: List<String>? = null,
)

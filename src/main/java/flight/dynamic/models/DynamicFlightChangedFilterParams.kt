/*
 * Serializable record of one filter change, tied to a specific flight leg by index.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class DynamicFlightChangedFilterParams(
  val name: String,
  val field: String,
  val action: FilterAction,
  val legIndex: Int,
)

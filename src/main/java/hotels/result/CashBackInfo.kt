/*
 * Serializable cash-back record whose three fields default to null when absent.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
data class CashBackInfo(
  val localizedDiscountLabel: String? = null,
  val tooltipDetails: TooltipDetails? = null,
  val cashBackType: CashBackType? = null
)

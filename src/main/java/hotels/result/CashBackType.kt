/*
 * Enum of cash-back kinds carried in serialized results.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CashBackType {
  /**
   * JSON uses these strings, not the constant names.
   */
  @SerialName("providerPoints")
  PROVIDER_POINTS,

  @SerialName("couponCode")
  COUPON_CODE,

  @SerialName("generalDiscount")
  GENERAL_DISCOUNT
}

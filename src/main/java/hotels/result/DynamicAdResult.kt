/*
 * Sealed serializable contract for ad-style stay results, adding ad copy, links, pricing and
 * provider data to the base result's three properties, which it redeclares with override. Being
 * sealed, its implementations must sit in this module and package.
 */
package hotels.result

import hotels.provider.StayPrices
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl

@Serializable
sealed interface DynamicAdResult : DynamicStayBaseResult {
  val backgroundImageUrl: DynamicUrl?
  val clickUrl: DynamicUrl?
  val companyName: String?
  val debugInfo: String?
  val debugLink: DynamicUrl?
  val localizedButtonText: String?
  val localizedDescription: String?
  val localizedHeadline: String?
  val logoUrl: DynamicUrl?
  val phoneNumber: String?
  val price: DynamicPrice?
  val prices: StayPrices?
  val providerCode: String?
  val providerName: String?
  override val resultId: String?
  val site: String?
  override val stars: Int?
  val trackUrl: DynamicUrl?
  val trackUrl2: DynamicUrl?
  override val useStarRating: Boolean?
}

/*
 * Serializable record of one advertised stay: localized name, star count, price, click-out URL and
 * nullable star-rating flag.
 */
package hotels.result

import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl
import kotlinx.serialization.Serializable

@Serializable
data class AdStay(
    val localizedHotelName: String,
    val stars: Int,
    val price: DynamicPrice,
    val clickOutUrl: DynamicUrl,
    val useStarRating: Boolean?,
)

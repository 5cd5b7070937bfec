/*
 * Immutable cross-sell entry holding display strings, a thumbnail URL and a search Uri; the price
 * type and click analytics are optional.
 */
package crosssell

import android.net.Uri

data class CrossSellCategory(
    val localizedTitle: String,
    val localizedLocation: String,
    val formattedPrice: String,
    val priceType: String? = null,
    val thumbnailUrl: String,
    val searchUri: Uri,
    val clickAnalytics: ClickAnalytics? = null
)

/*
 * Gson model reading wishlists from the JSON field "summaries", which defaults to an empty list,
 * though the type still allows null.
 */
package trips.wishlist.response

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.wishlist.network.model.Wishlist

data class WishlistSummariesResponse(
    @SerializedName("summaries")
    val wishlistItems: List<Wishlist>? = emptyList()
)

/*
 * Gson model whose JSON field "summary" fills wishlistSummary, which stays null when that field is
 * absent.
 */
package trips.wishlist.response

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.wishlist.network.model.Wishlist

data class SaveToWishlistResponse(
    @SerializedName("summary")
    val wishlistSummary: Wishlist? = null
)

package app.syrivia

import com.google.gson.annotations.SerializedName

/**
 * The body that saves a destination to the trips wishlist, and the parameters of a link that
 * does so.
 */
data class AddToWishlistParams(
    @SerializedName("destinationId")
    val destinationId: String? = null,
    @SerializedName("placeId")
    val placeId: String? = null,
) : LinkActionParameters

/*
 * Holds one advertised stay as an immutable value with generated equality and copy.
 */
package app.stay

data class AdStay(
    val localizedHotelName: String,
    val stars: Int,
    val price: Price2,
    val clickOutUrl: Url,
    val isUseStarRating: Boolean
)

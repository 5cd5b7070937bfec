package app.wishlist.tracking

/**
 * The screen whose wishlist toast was clicked.
 */
enum class WishlistSource {
    EXPLORE,
    FRONT_DOOR,
    FLEXI_PAGE,
}

package app.wishlist.tracking

/**
 * The wishlist actions of the trips summary that are tracked.
 */
enum class MyWishlistAction {
    EXPLORE_DESTINATION,
    SIGN_IN,
    START_PLANNING,
    DELETE,
}

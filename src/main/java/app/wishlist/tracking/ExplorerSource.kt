/*
 * The two cases that WishlistLannenexTracker maps to the small-card or large-card explore tracking
 * strings.
 */
package app.wishlist.tracking

enum class ExplorerSource {
    LIST_ITEM,
    CITY_DETAILS
}

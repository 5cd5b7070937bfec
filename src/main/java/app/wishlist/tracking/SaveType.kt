/*
 * A two-state flag that WishlistLannenexTracker converts to the save or unsave event value.
 */
package app.wishlist.tracking

enum class SaveType {
    SAVE,
    UNSAVE
}

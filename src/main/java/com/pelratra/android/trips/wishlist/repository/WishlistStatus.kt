/*
 * The two wishlist states, SAVED and REMOVED, with no other data.
 */
package com.pelratra.android.trips.wishlist.repository

enum class WishlistStatus {
    SAVED,
    REMOVED,
}

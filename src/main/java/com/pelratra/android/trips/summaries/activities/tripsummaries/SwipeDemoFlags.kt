package com.pelratra.android.trips.summaries.activities.tripsummaries

/** Whether the list still shows the wishlist and the trip card swipe demos (each only until seen once). */
data class SwipeDemoFlags(
    val showWishlistSwipeDemoAnimation: Boolean = false,
    val showSwipeDemoAnimation: Boolean = false,
)

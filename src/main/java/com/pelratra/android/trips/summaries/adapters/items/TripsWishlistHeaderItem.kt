package com.pelratra.android.trips.summaries.adapters.items

import app.functions.VoidAction

/**
 * The wishlist section's header, with the explore action under it.
 */
data class TripsWishlistHeaderItem(
    val header: String,
    val actionTitle: String?,
    val actionListener: VoidAction?,
    val isActionVisible: Boolean,
) : TripSummaryBaseItem() {

    override fun getItemId(): String = "TripsWishlistHeaderItem"
}

package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.models.summaries.TripSummary
import trip.header.TripHeaderData
import trip.header.TripHeaderProvider

data class TripsWishlistItem(
    val summary: TripSummary,
    override val tripHeaderData: TripHeaderData,
    val openExploreAction: ((TripSummary) -> Unit)?,
) : TripSummaryBaseItem(), TripHeaderProvider {

    /**
     * The item id comes from the encoded trip id, so each wishlist trip summary keeps a stable id.
     */
    override val itemId: String
        get() = summary.encodedTripId
}

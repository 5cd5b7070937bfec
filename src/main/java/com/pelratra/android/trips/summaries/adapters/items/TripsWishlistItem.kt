/*
 * Wraps a trip summary as a list row whose id is the summary's encoded trip id, exposing its
 * header data through TripHeaderProvider and an optional explore action.
 */
package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.models.summaries.TripSummary
import trip.header.TripHeaderData
import trip.header.TripHeaderProvider

data class TripsWishlistItem(
    val summary: TripSummary,
    private val tripHeaderData: TripHeaderData,
    val openExploreAction: ((TripSummary) -> Unit)?,
) : TripSummaryBaseItem(), TripHeaderProvider {

    override fun getItemId(): String = summary.encodedTripId

    override fun getTripHeaderData(): TripHeaderData = tripHeaderData
}

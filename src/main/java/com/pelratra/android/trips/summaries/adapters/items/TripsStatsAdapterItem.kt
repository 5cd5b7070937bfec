/*
 * Holds the travel-stat view model and a see-all listener for one list row; every instance returns
 * the same fixed id.
 */
package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.model.UserTravelStatViewModel

data class TripsStatsAdapterItem(
    val listener: TripsStatsListener,
    val quameFenViewModel: UserTravelStatViewModel
) : TripSummaryBaseItem() {
    override fun getItemId(): String = ID

    companion object {
        private const val ID = "TripsStatsAdapterItem.ID"
    }

    interface TripsStatsListener {
        fun onSeeAllStatsPressed()
    }
}

package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.view.View
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter

/** Holds the trip summaries list's adapter, its rows' actions wired (TripSummariesActionHandler). */
interface TripSummariesAdapterDelegate {
    val adapter: TripSummaryAdapter

    /** Opens a tracked flight's details, the row's flight view shared in the transition. */
    fun openFlightTracker(view: View, encodedString: String)

    fun showEmailClientChooser()

    fun showLoginChallenge()
}

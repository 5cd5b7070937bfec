package com.pelratra.android.trips.summaries.activities.tripsummaries

import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter

/** Holds the trip summaries list's adapter, its rows' actions wired (TripSummariesActionHandler). */
interface TripSummariesAdapterDelegate {
    val adapter: TripSummaryAdapter
}

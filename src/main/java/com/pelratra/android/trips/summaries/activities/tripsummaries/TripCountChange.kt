package com.pelratra.android.trips.summaries.activities.tripsummaries

/**
 * How many trips one tab of the trips screen now lists.
 */
data class TripCountChange(val count: Int, val tripsListType: TripsListType)

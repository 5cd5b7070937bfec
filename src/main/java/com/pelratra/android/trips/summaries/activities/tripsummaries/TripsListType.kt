package com.pelratra.android.trips.summaries.activities.tripsummaries

/** The two trips lists; the order is the tab order (TripSummariesRevampFragment reads it by position). */
enum class TripsListType {
    UPCOMING,
    PAST,
}

package com.pelratra.android.trips.common.service

/** What a trips refresh broadcast reports on: the summaries, the summaries with details, or one trip's details. */
enum class TripsRefreshType {
    TRIP_SUMMARIES,
    TRIP_SUMMARIES_DETAILS,
    TRIP_DETAILS,
    TRIP_DETAILS_FROM_SILENT_NOTIFICATION,
}

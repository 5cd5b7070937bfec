package com.pelratra.android.trips.repository

/**
 * Represents the timeline of a trip.
 * - [Past]: Trips that have already occurred.
 * - [Upcoming]: Trips that are scheduled for the future.
 * - [All]: All trips regardless of their timeline.
 */
enum class TripTimeline {
    Past,
    Upcoming,
    /**
     * Default for getTripsSummaries, so omitting the timeline requests all trips.
     */
    All
}

package com.pelratra.android.trips.summaries.activities.tripsummaries

/** What the trip summaries list hands back to its fragment (TripSummariesActionHandler's eventCallback). */
sealed class TripsEvent {
    /** The empty-results banner's clear-filters press. */
    object ClearFiltersEvent : TripsEvent()

    /** The connect-inbox action. */
    object InboxAction : TripsEvent()

    /** The empty list's call to go and explore. */
    object NavigateEvent : TripsEvent()
}

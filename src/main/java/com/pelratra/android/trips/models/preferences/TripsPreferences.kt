package com.pelratra.android.trips.models.preferences

/** The trips sharing settings: connected mailboxes, new-trip shares, who shares with the account, the calendar feed. */
data class TripsPreferences(
    val inboxSubscriptions: List<TripsPreferencesInboxSubscription>,
    val newTripsShares: List<TripsPreferencesNewTripShare>,
    val sharesWithMe: List<String>,
    val calendarFeedUrl: String?,
)

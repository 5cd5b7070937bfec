package com.pelratra.android.trips.details.items.timeline

/** The card offering to add a trip shared with the user to the user's own trips. */
class AddToTripsItem(val tripName: String?) : TimelineItem

package com.pelratra.android.trips.share.viewmodels

/** What sharing a trip's link hands on: the trip's name, its link's path and whether it is a business trip. */
data class ShareTripLinkData(
    val tripName: String,
    val tripURL: String,
    val isBusinessTrip: Boolean,
)

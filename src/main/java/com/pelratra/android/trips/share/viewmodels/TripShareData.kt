/*
 * Immutable value pairing a trip's name and URL with its business-trip flag.
 */
package com.pelratra.android.trips.share.viewmodels

data class TripShareData(
    val tripName: String,
    val tripURL: String,
    val isBusinessTrip: Boolean,
)

/*
 * Holds a sticky header's ID and its optional formatted date.
 */
package com.pelratra.android.trips.details

data class TripDetailsAdapterStickyHeader(
    val headerId: Long,
    val formattedDate: String?,
)

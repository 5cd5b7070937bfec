package com.pelratra.android.trips.details.items.timeline

/**
 * The first entry of the timeline: the trip's picture (its seasonal image when one applies) for
 * the trip with this encoded id.
 */
class TripHeaderItem(
    val encodedTripId: String?,
    val imageUrl: String?,
) : TimelineItem

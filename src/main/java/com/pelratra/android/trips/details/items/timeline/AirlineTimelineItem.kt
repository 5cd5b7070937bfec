package com.pelratra.android.trips.details.items.timeline

import com.pelratra.android.trips.details.data.TripDirectoryAirline

/** A warning about a flight, with the airline's contacts to call or visit. */
class AirlineTimelineItem(
    val message: String?,
    val airline: TripDirectoryAirline,
) : StickyHeaderTimelineItem()

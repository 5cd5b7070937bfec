package timelineitems

import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.items.timeline.StickyHeaderTimelineItem

/**
 * A city stop on the trip timeline; the timeline line is drawn above and below it unless the stop
 * opens or closes the trip.
 */
class PlaceStopItem(
    val eventTitle: String,
    val isTimelineTop: Boolean,
    val isTimelineBottom: Boolean,
    stringsProvider: TripDetailsAdapterStickyHeader,
) : StickyHeaderTimelineItem(stringsProvider)

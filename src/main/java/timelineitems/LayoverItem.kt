package timelineitems

import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.items.timeline.StickyHeaderTimelineItem

/**
 * A layover between two flight segments: the message naming its city and duration, and the
 * scheduled duration when it differs from the actual one.
 */
class LayoverItem(
    val message: CharSequence,
    val scheduledDuration: String?,
    stickyHeader: TripDetailsAdapterStickyHeader,
) : StickyHeaderTimelineItem(stickyHeader)

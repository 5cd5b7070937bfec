package timelineitems

import android.view.View
import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.items.timeline.StickyHeaderTimelineItem

/**
 * A warning that the connecting flight of a layover is missing or canceled, with a button to
 * contact the airline.
 */
class LayoverWarningBannerItem(
    val message: String,
    val contactAirlineText: String,
    val contactAirlineClickListener: View.OnClickListener,
    stickyHeader: TripDetailsAdapterStickyHeader,
) : StickyHeaderTimelineItem(stickyHeader)

package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.EventItem
import com.pelratra.android.trips.details.viewholders.TimelineEventViewHolder

/**
 * An event of the timeline, shown by [TimelineEventViewHolder] in the trip_event row.
 */
class TimelineItemDelegate : ViewHolderCreatorDelegate<EventItem, TimelineEventViewHolder>(
    R.layout.trip_event,
    EventItem::class.java,
    { view: View -> TimelineEventViewHolder(view) })

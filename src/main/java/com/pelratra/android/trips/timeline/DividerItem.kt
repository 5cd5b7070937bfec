package com.pelratra.android.trips.timeline

import com.pelratra.android.trips.details.items.timeline.StickyHeaderTimelineItem

/** A gap in the trip timeline; LARGE ends a day. */
class DividerItem(val timelineSize: DividerSize) : StickyHeaderTimelineItem()

package com.pelratra.android.trips.details.eventbuilders

import com.pelratra.android.trips.details.items.timeline.TimelineItem

/**
 * Makes the trip timeline's items for one event of a trip (its card, and dividers or warnings that go
 * with it); one builder per kind of event, picked by [CompositeItemBuilder].
 */
interface EventBuilder {

    fun build(context: TimelineItemCreationContext): List<TimelineItem>
}

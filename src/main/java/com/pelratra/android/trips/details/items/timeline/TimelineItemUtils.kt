package com.pelratra.android.trips.details.items.timeline

/** Questions the timeline asks of its items. */
object TimelineItemUtils {

    /** A flight card counting down to its departure or arrival. */
    @JvmStatic
    fun hasCountdown(item: TimelineItem): Boolean =
        item is FlightTimelineItem && item.timerType?.isCountdown == true
}

/*
 * Extension helpers on TripDetailsAdapter for sticky headers, type-based removal and countdown
 * visibility.
 */
package com.pelratra.android.trips.details

import com.pelratra.android.trips.details.items.timeline.TimelineItem
import com.pelratra.android.trips.details.items.timeline.TimelineItemUtils

@Suppress("DEPRECATION")
fun TripDetailsAdapter.getStickyHeader(position: Int): TripDetailsAdapterStickyHeader? {
    // A position outside items gives null instead of throwing.
    val item = items.getOrNull(position)
    return item?.getStickyHeader()
}

inline fun <reified T> TripDetailsAdapter.removeItemByInstance() {
    // Only the first item of type T is removed; with none, nothing changes.
    val itemIndex = items.indexOfFirst { it is T }
    if (itemIndex == -1) return
    remove(itemIndex)
}

fun TripDetailsAdapter.updateCountdownVisibility(items: List<TimelineItem>) {
    val countdownVisible = items.any { TimelineItemUtils.hasCountdown(it) }
    // The flag only moves from false to true; nothing here clears it.
    if (!isCountdownIsShown && countdownVisible) {
        isCountdownIsShown = true
    }
}

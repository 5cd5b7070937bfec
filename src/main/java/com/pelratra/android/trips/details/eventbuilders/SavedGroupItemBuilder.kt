/*
 * Turns a saved group event into exactly one collapsible date item that lists the saved events it
 * refers to. The group's event ids are resolved against the trip's event details, and the item is
 * handed to the price updater. Its expanded state is then set from the collapsed group timestamps.
 */
package com.pelratra.android.trips.details.eventbuilders

import com.pelratra.android.trips.common.TripEventUtils
import com.pelratra.android.trips.details.TripPriceUpdater
import com.pelratra.android.trips.details.items.timeline.CollapsibleDateItem
import com.pelratra.android.trips.details.items.timeline.TimelineItem

/**
 * Builds timeline entries for saved groups.
 */
class SavedGroupItemBuilder(private val priceUpdater: TripPriceUpdater) : EventBuilder {

    override fun build(context: TimelineItemCreationContext): List<TimelineItem> {
        val savedEventDetailsList = TripEventUtils.getEventDetailsList(context.eventFragment.savedGroupEventIds, context.tripDetails.eventDetails)
        val savedGroupItem = CollapsibleDateItem(
                savedEventDetailsList,
                context.priceUpdateResponses,
                context.priceUpdateStatus,
                context.tripDetails.isEditable(),
                context.dateTimestamp
        )
        // orEmpty gives the updater an empty list when no price responses are present.
        priceUpdater.updatePrice(savedGroupItem, context.priceUpdateStatus, context.priceUpdateResponses.orEmpty())
        // Expansion is only ever switched off here; a group whose timestamp is not in the
        // collapsed set keeps CollapsibleDateItem's own isExpanded value.
        if (context.collapsedWatchedItemsGroupTimestamps.contains(savedGroupItem.dateTimestamp)) {
            savedGroupItem.isExpanded = false
        }
        return listOf(savedGroupItem)
    }
}

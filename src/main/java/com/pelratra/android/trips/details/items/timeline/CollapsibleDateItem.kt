package com.pelratra.android.trips.details.items.timeline

import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.details.TripProgressStep
import com.pelratra.android.trips.models.details.events.EventDetails

/**
 * A day's group of watched (saved) events, which the user can fold; it keeps the price update's
 * step and results for its events.
 */
class CollapsibleDateItem(
    val savedEvents: List<EventDetails>,
    var priceUpdateResponses: Map<Int, StreamingPollResponse>?,
    var priceUpdateStatus: TripProgressStep?,
    val isEditor: Boolean,
    val dateTimestamp: Long,
) : StickyHeaderTimelineItem(), PriceUpdatableItem {

    var isExpanded: Boolean = true

    fun setPriceUpdate(priceUpdateStatus: TripProgressStep?, priceUpdateResponses: Map<Int, StreamingPollResponse>) {
        this.priceUpdateStatus = priceUpdateStatus
        this.priceUpdateResponses = priceUpdateResponses
    }
}

/*
 * Pushes price-update state into timeline items. The public updatePrice dispatches on the item's
 * type: date items receive the status and response map directly, while checkout items have their
 * event children updated here. Each event child gets the status. When the map holds a poll
 * response keyed by that event's tripEventId, the response is paired with the event details,
 * mapped through the injected TimelineItemMapper and stored on the child.
 */
package com.pelratra.android.trips.details

import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.details.items.timeline.CartCheckoutItem
import com.pelratra.android.trips.details.items.timeline.CollapsibleDateItem
import com.pelratra.android.trips.details.items.timeline.EventTimelineItem
import com.pelratra.android.trips.details.items.timeline.PriceUpdatableItem
import timeline.vertical.TimelineItemMapper
import timeline.vertical.toAnyVerticalParam

class TripPriceUpdater internal constructor(private val responseMapper: TimelineItemMapper) {

    fun updatePrice(
        item: PriceUpdatableItem,
        priceUpdateStatus: TripProgressStep?,
        priceUpdateResponses: Map<Int, StreamingPollResponse>,
    ) {
        when (item) {
            is CartCheckoutItem -> updatePrice(item, priceUpdateStatus, priceUpdateResponses)
            is CollapsibleDateItem -> item.setPriceUpdate(priceUpdateStatus, priceUpdateResponses)
            else -> throw UnsupportedOperationException("Type is unsupported: $item")
        }
    }

    private fun updatePrice(
        checkoutItem: CartCheckoutItem,
        priceUpdateStatus: TripProgressStep?,
        priceUpdateResponses: Map<Int, StreamingPollResponse>,
    ) {
        checkoutItem
            .items
            .filterIsInstance<EventTimelineItem>()
            .forEach { eventItem ->
                eventItem.priceUpdateStatus.value = priceUpdateStatus

                val eventDetails = eventItem.eventDetails

                // Children without a matching response keep their previous pollResponse value.
                priceUpdateResponses[eventDetails.tripEventId]?.let { pollResponse ->
                    val pair = pollResponse to eventDetails
                    eventItem.pollResponse.value = responseMapper.map(pair.toAnyVerticalParam())
                }
            }
    }
}

package com.pelratra.android.trips.details.items.timeline

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.trips.details.TripProgressStep
import com.pelratra.android.trips.models.details.events.EventDetails

/**
 * A saved event inside the trip's cart: its details, and the price update's state and latest
 * result for it, which TripPriceUpdater sets and the cart's rows observe.
 */
abstract class EventTimelineItem(val eventDetails: EventDetails) : TimelineItem {
    val priceUpdateStatus = MutableLiveData<TripProgressStep?>()
    val pollResponse = MutableLiveData<IxmeTraListFactory?>()
}

package com.pelratra.android.trips.details.items.timeline

import com.pelratra.android.trips.models.summaries.TripDisplayMessage

/** Two or more messages of the trip, shown as one stack of banners. */
class MultipleMessagesItem(val messages: List<TripDisplayMessage>) : TimelineItem

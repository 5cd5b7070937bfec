package com.pelratra.android.trips.models.details.events

import androidx.annotation.Keep

/**
 * One policy of a booked stay: the event it applies to (a cancellation when its type is
 * CANCEL) and whether that event is refunded.
 */
@Keep
data class EventPolicy(
    val type: EventStatus? = null,
    val isRefundable: Boolean? = null
)

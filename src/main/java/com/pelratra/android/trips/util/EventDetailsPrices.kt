package com.pelratra.android.trips.util

import com.pelratra.android.trips.models.details.events.EventDetails
import java.math.BigDecimal

/** The event's latest price in the user's display setting for its kind (see [TripEventHelper.getUpdatedDisplayPrice]). */
val EventDetails.updatedDisplayPrice: BigDecimal
    get() = TripEventHelper.getUpdatedDisplayPrice(this)

/** The event's price when it was saved or booked, in the same display setting. */
val EventDetails.originalDisplayPrice: BigDecimal
    get() = TripEventHelper.getOriginalDisplayPrice(this)

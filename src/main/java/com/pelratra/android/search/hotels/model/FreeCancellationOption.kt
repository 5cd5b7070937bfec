package com.pelratra.android.search.hotels.model

import java.math.BigDecimal

/**
 * The cheapest offer of a stay that can be cancelled for free.
 */
data class FreeCancellationOption(
    val badges: List<HotelResultItem>?,
    val bookingUrl: String?,
    val cheapestProviderCode: String?,
    val cheapestProviderName: String?,
    val price: BigDecimal?,
    val totalPrice: BigDecimal?,
)

package com.pelratra.android.search.hotels.model

import java.math.BigDecimal

/**
 * Price breakdown of a stay's best offer.
 */
interface HotelPrices {
    val nightlyPrice: BigDecimal?
    val totalPrice: BigDecimal?
}

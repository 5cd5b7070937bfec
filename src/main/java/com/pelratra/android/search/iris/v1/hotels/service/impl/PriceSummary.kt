/*
 * Holds a nightly price and a total price as BigDecimal values implementing HotelPrices.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelPrices
import java.math.BigDecimal

class PriceSummary(
    override val nightlyPrice: BigDecimal,
    override val totalPrice: BigDecimal,
) : HotelPrices

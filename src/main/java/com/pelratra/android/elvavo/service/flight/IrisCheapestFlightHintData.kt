/*
 * Implements the cheapest flight hint from stored Long prices, turning each into a BigDecimal on
 * request.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.preferences.PriceDisplayMode
import java.math.BigDecimal

data class IrisCheapestFlightHintData(
    override val currencyCode: String,
    override val cheaperItemsCount: Int,
    override val isCheapestBookingOptionHidden: Boolean,
    private val cheapestPrice: Long,
    private val cheapestHiddenBookingOptionPrice: Long,
) : CheapestFlightHint {

    /**
     * The price mode is not read, so every mode gets the same value: cheapestPrice 250 gives
     * BigDecimal 250.
     */
    override fun getCheapestResultPriceBy(priceMode: PriceDisplayMode): BigDecimal =
        BigDecimal.valueOf(cheapestPrice)

    override fun getCheapestHiddenBookingOptionPriceBy(priceMode: PriceDisplayMode): BigDecimal =
        BigDecimal.valueOf(cheapestHiddenBookingOptionPrice)
}

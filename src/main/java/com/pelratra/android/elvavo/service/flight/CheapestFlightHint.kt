/*
 * Describes a cheapest-result hint: its currency, how many items are cheaper, and the cheapest
 * prices for a given price display mode.
 */
package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.preferences.PriceDisplayMode
import java.math.BigDecimal

interface CheapestFlightHint {

    val currencyCode: String
    val cheaperItemsCount: Int
    val isCheapestBookingOptionHidden: Boolean
    fun getCheapestResultPriceBy(priceMode: PriceDisplayMode): BigDecimal
    fun getCheapestHiddenBookingOptionPriceBy(priceMode: PriceDisplayMode): BigDecimal?
}

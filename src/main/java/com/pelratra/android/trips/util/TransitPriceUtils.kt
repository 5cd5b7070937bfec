/*
 * Picks which stored price a transit event shows: per-person figures for PERSON_TAXES,
 * all-traveler totals for TOTAL_TAXES.
 */
package com.pelratra.android.trips.util

import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.trips.models.details.events.TransitDetails
import java.math.BigDecimal

internal fun TransitDetails.getOriginalPriceBy(option: PriceDisplayMode): BigDecimal {
    // Exhaustive with no else, so a new PriceDisplayMode entry won't compile until both functions
    // handle it.
    return when (option) {
        PriceDisplayMode.PERSON_TAXES -> this.originalUnitPrice
        PriceDisplayMode.TOTAL_TAXES -> this.originalTotalPrice
    }
}

internal fun TransitDetails.getPriceBy(option: PriceDisplayMode): BigDecimal {
    return when (option) {
        PriceDisplayMode.PERSON_TAXES -> this.pricePerPerson
        PriceDisplayMode.TOTAL_TAXES -> this.priceForAllTravelers
    }
}

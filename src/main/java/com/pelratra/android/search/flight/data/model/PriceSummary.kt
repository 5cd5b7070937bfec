/*
 * Exposes a price both as the total for all travellers and per person.
 */
package com.pelratra.android.search.flight.data.model

import java.math.BigDecimal

interface PriceSummary {
    val priceForAllTravelers: BigDecimal
    val pricePerPerson: BigDecimal
}

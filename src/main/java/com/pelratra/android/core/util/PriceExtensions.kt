package com.pelratra.android.core.util

import java.math.BigDecimal

/** Whether this is an informational price, not a bookable one; see [PriceComparisons.isInfoPrice]. */
val BigDecimal?.isInfoPrice: Boolean
    get() = PriceComparisons.isInfoPrice(this)

/** This price as shown in search results; see [PriceComparisons.getSearchDisplayPrice]. */
val BigDecimal.searchDisplayPrice: Int
    get() = PriceComparisons.getSearchDisplayPrice(this)

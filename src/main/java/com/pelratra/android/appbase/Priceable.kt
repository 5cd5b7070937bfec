package com.pelratra.android.appbase

import java.math.BigDecimal

/** Something with a price: the base (per unit) price and the total price. */
interface Priceable {
    val basePrice: BigDecimal
    val totalPrice: BigDecimal
}

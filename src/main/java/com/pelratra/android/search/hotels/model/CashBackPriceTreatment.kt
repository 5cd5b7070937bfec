/*
 * Picks the cash-back price string per display mode; nightly base mode shows none.
 */
package com.pelratra.android.search.hotels.model

fun HotelProviderCashBack.getCashBackPriceTreatment(priceOption: PriceDisplayMode): String? = when (priceOption) {
    PriceDisplayMode.NIGHTLY_BASE -> null
    PriceDisplayMode.NIGHTLY_TAXES -> localizedPrice
    PriceDisplayMode.TOTAL_TAXES -> localizedFullPrice
}

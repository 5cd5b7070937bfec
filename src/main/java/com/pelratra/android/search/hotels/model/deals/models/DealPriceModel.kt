package com.pelratra.android.search.hotels.model.deals.models

import androidx.annotation.ColorRes
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.PriceDisplayMode

/**
 * A deal row's price: the provider's rate in the chosen price mode for the rooms and nights
 * (PriceTextBinder writes it), in the colour of the rate's kind.
 */
data class DealPriceModel(
    val priceOption: PriceDisplayMode,
    val provider: HotelProvider,
    val roomCount: Int,
    val daysCount: Int,
    @ColorRes val priceTextColor: Int,
)

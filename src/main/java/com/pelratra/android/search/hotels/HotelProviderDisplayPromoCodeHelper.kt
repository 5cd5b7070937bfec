package com.pelratra.android.search.hotels

import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem

/**
 * Builds the discount coupon price item shown on a provider's row, or null when the provider has
 * no coupon to show.
 */
interface HotelProviderDisplayPromoCodeHelper {

    fun getDiscountCouponViewModel(
        provider: HotelProvider,
        secretDealLockVisible: Boolean,
        roomCount: Int,
        daysCount: Int
    ): CashBackPriceItem?
}

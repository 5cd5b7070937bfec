package com.pelratra.android.search.hotels.model.deals

import android.view.View
import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * The discount coupon badge of a provider row: the coupon's text and savings, shown only for a
 * coupon badge that is to be shown; each text is hidden when empty.
 */
class DiscountCouponBadgeViewModel @JvmOverloads constructor(
    val hotel: HotelProvider,
    val isDiscountCouponBadge: Boolean,
    val showDiscountCoupon: Boolean = isDiscountCouponBadge,
) {
    val discountBadgeText: String? = hotel.cashBack?.localizedText

    val discountBadgeSavingsText: String? = hotel.cashBack?.localizedCashBackPercent

    val discountBadgeVisibility: Int =
        if (isDiscountCouponBadge && showDiscountCoupon) View.VISIBLE else View.GONE

    val discountBadgeTextVisibility: Int =
        if (discountBadgeText.isNullOrEmpty()) View.GONE else View.VISIBLE

    val discountBadgeSavingsTextVisibility: Int =
        if (discountBadgeSavingsText.isNullOrEmpty()) View.GONE else View.VISIBLE
}

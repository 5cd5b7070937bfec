/*
 * Holds immutable values with no behaviour of its own: boolean flags, optional title strings, an
 * optional savings count and an optional view click callback.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View

/**
 * Generated equals and hashCode cover every property, including the callback. Because
 * badgeClickCallback has a default but later parameters do not, leaving it out requires naming the
 * later arguments.
 */
data class BadgeAid(
    val isPrivateDeal: Boolean,
    val isGreatDeal: Boolean,
    val isMobileRate: Boolean,
    val isGeniusRate: Boolean,
    val isMemberRate: Boolean,
    val isPreviouslyBooked: Boolean,
    val isCashBack: Boolean,
    val isNaverCashBack: Boolean,
    val isLineCashback: Boolean,
    val isDiscountCoupon: Boolean,
    val isPreferred: Boolean,
    val savings: Int?,
    val memberRateTitle: String?,
    val cashBackTitle: String?,
    val naverCashBackTitle: String?,
    val lineCashBackTitle: String?,
    val discountCouponTitle: String?,
    val badgeClickCallback: ((View) -> Unit)? = null,
    val preferredTitle: String?,
    val isPromoted: Boolean,
    val promotedTitle: String?,
    val isCompanyRecommended: Boolean,
    val companyRecommendedTitle: String?
)

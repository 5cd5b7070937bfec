package com.pelratra.android.elvavo.results.list.car.v2

/**
 * Which badges a car result card shows. The card binding reads the flags as view visibility and
 * the two display names as the badge texts.
 */
data class CarResultBadges(
    val greatDeal: Boolean = false,
    val expressBook: Boolean = false,
    val mobileRate: Boolean = false,
    val privateLocked: Boolean = false,
    val privateUnlocked: Boolean = false,
    val employeesOnly: Boolean = false,
    val carSharing: Boolean = false,
    val carSharingTitle: String? = null,
    val carDelivery: Boolean = false,
    val carDeliveryTitle: String? = null,
    val businessTripBadgeVisible: Boolean = false,
) {
    /** The company-recommended label is the employees-only badge. */
    val companyRecommended: Boolean
        get() = employeesOnly

    val isCarSharingVisible: Boolean
        get() = carSharing

    val carSharingDisplayName: String?
        get() = carSharingTitle

    val isDeliveryVisible: Boolean
        get() = carDelivery

    val deliveryDisplayName: String?
        get() = carDeliveryTitle
}

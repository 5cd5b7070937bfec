/*
 * Turns a hotel result item into the display state of one badge row in the prepaid stays list. The
 * secondary constructor derives every text, colour and visibility field from the item's concrete
 * badge type. It also uses the flexible-cancellation flag and an optional secondary text. The
 * primary constructor stores these values. Because this is a data class, equality compares the
 * item and all derived fields.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import badges.FlexibleCancellationBadge
import hotel.badge.FreeBreakfastBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.FreeInternetBadge
import hotel.badge.FreeParkingBadge
import badges.PayLaterBadge
import badges.PayNowBadge
import hotel.badge.UnknownBadge
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.model.HotelResultItem

data class PrepaidStaysRegularBadgeViewModel(private val badge: HotelResultItem,
    val badgeText: Int?,
    val badgeTextColor: Int,
    val badgeTextVisible: Boolean,
    val badgeSecondaryText: CharSequence?,
    val badgeSecondaryTextColor: Int,
    val badgeSecondaryTextVisible: Boolean,
    val badgeContainerVisible: Boolean) : AdapterItem {

    /**
     * The branches of the when are checked in order, so the first match wins. A
     * FreeCancellationBadge with the flag set gets the flexible wording, even when secondaryText
     * is "x". Without the flag, "x" selects the prepaid wording. With neither, it shows plain free
     * cancellation. A FlexibleCancellationBadge matches no branch, so badgeText is null.
     */
    constructor(badge: HotelResultItem, isFlexibleCancellationRequired: Boolean, secondaryText: String? = null) : this(
        badge = badge,
        badgeText = when {
            isFlexibleCancellationRequired && badge is FreeCancellationBadge -> StringResources.FLEXIBLE_CANCELLATION_SENTENCE_CASE
            !secondaryText.isNullOrEmpty() && badge is FreeCancellationBadge -> StringResources.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION_PREPAID_HOTEL
            badge is FreeCancellationBadge -> StringResources.FREE_CANCELLATION_SENTENCE_CASE
            badge is UnknownBadge -> StringResources.NON_REFUNDABLE_SENTENCE_CASE
            badge is FreeBreakfastBadge -> StringResources.FREE_BREAKFAST_SENTENCE_CASE
            badge is FreeParkingBadge -> StringResources.FREE_PARKING_SENTENCE_CASE
            badge is FreeInternetBadge -> StringResources.FREE_INTERNET_SENTENCE_CASE
            badge is PayNowBadge -> StringResources.HOTEL_ROOM_FREEBIE_PAY_NOW
            badge is PayLaterBadge -> StringResources.HOTEL_ROOM_FREEBIE_PAY_LATER
            else -> null
        },
        badgeTextColor = if (badge is UnknownBadge) ColorResources.foreground_negative_default else ColorResources.foreground_neutral_default,
        badgeTextVisible = badge is FreeCancellationBadge || badge is UnknownBadge
            || badge is FreeBreakfastBadge || badge is FreeParkingBadge || badge is FreeInternetBadge
            || badge is PayNowBadge || badge is PayLaterBadge,
        badgeSecondaryText = secondaryText,
        badgeSecondaryTextColor = ColorResources.foreground_neutral_default,
        badgeSecondaryTextVisible = (badge is FreeCancellationBadge || badge is FlexibleCancellationBadge)
            && !secondaryText.isNullOrEmpty(),
        badgeContainerVisible = badge is FlexibleCancellationBadge || badge is FreeCancellationBadge
            || badge is UnknownBadge
            || badge is FreeBreakfastBadge
            || badge is FreeInternetBadge
            || badge is FreeParkingBadge
            || badge is PayNowBadge
            || badge is PayLaterBadge
    )

    /**
     * The regular prepaid badge layout is paired with 56.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(LayoutIds.elvavo_result_listitem_prepaid_hotel_badge_regular, 56)
}

/*
 * Turns a hotel result's badges, or a room rate's room type flags, into localized freebie text.
 * The output is one joined string, a list of view models or a list of badges. A legal setting
 * decides whether free cancellation appears as a separate flexible label before the other perks or
 * inline among them. The public functions share private generators for the perk, flexible and
 * pay-later pieces. Each generator yields null when its piece is absent, and the non-null pieces
 * are joined with the localized separator.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelRoomRate
import com.pelratra.android.search.hotels.model.HotelRoomTypeData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import hotel.badge.FreeBreakfastBadge
import hotel.badge.FreeCancellationBadge
import badges.FreeCancellationV1Badge
import hotel.badge.FreeInternetBadge
import hotel.badge.FreeParkingBadge
import badges.PayLaterBadge
import badges.PayNowBadge
import hotel.badge.UnknownBadge
import locator.ServiceLocator

internal fun HotelSearchResult2.getLocalisedFreebies(context: Context): CharSequence {
    // Read once so that the label and the list below use the same setting.
    val isFlexibleCancellationLabelRequired = isFlexibleCancellationLabelRequired()
    val separator = context.getString(AppConfig.HotelsStrings.HOTEL_FREEBIES_LIST_SEPARATOR)
    // The flexible label appears only when the setting asks for it and the badges also hold free
    // cancellation.
    val flexibleCancellation = if (isFlexibleCancellationLabelRequired && this.badges.contains(FreeCancellationBadge)) {
        context.getString(
                AppConfig.HotelsStrings.HOTEL_ROOM_FLEXIBLE,
                context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
        )
    } else {
        null
    }


    // Badges not matched below map to null and drop out. So does free cancellation while the
    // flexible label is in use, so cancellation is never shown twice.
    val freebiesList = this.badges.mapNotNull {
        when {
            it is FreeCancellationBadge && !isFlexibleCancellationLabelRequired ->
                context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
            it is FreeBreakfastBadge ->
                context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_BREAKFAST)
            it is FreeInternetBadge ->
                context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_INTERNET)
            it is FreeParkingBadge ->
                context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_PARKING)
            else -> null
        }
    }.let {
        // The joined perks are wrapped once in the freebies template. An empty list yields null,
        // so nothing is appended for it.
        if (it.isNotEmpty()) {
            val joinToString = it.joinToString(separator)
            return@let context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIES, joinToString)
        } else {
            return@let null
        }
    }

    // Example: with the label required and badges free cancellation and free breakfast, the result
    // is the flexible cancellation text, the separator, then the freebies template around
    // breakfast. With the label not required, it is the template around both perks. When no pieces
    // are present, the result is an empty string.
    return StringBuilder().apply {
        flexibleCancellation?.also {
            append(it)
        }
        freebiesList?.also {
            if (flexibleCancellation != null) {
                append(separator)
            }
            append(it)
        }
    }.toString()
}


/**
 * Returns one freebie entry per perk of the room type, or null when the rate has no room type data.
 */
fun HotelRoomRate.getLocalisedFreebiesListWithFlexible(
        context: Context, isPayLaterIncluded: Boolean = true, isRestricted: Boolean
): ArrayList<StaysDetailsFreebyViewModel>? {
    // Entries are added in this order: cancellation, breakfast, internet, parking, flexible label,
    // then pay later. Each perk is wrapped in the freebies template on its own, and every entry
    // gets the inverse of isRestricted as its second argument.
    val isFlexibleCancellationLabelRequired = isFlexibleCancellationLabelRequired()
    // An empty list, not null, is returned when the room type has none of the perks.
    var freebiesList : ArrayList<StaysDetailsFreebyViewModel>? = null
    val i18nUtils = ServiceLocator.get(I18NUtils::class.java)

    roomTypeData?.let {
        freebiesList = arrayListOf()
        // Inline free cancellation is skipped when the flexible label is required, because the
        // flexible entry further down covers it.
        if (!isFlexibleCancellationLabelRequired && it.isFreeCancellation) {
            freebiesList.add(StaysDetailsFreebyViewModel(
                i18nUtils.getString(
                            AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIES,
                            context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
                    ),
                !isRestricted)
            )
        }
        if (it.isFreeBreakfast) {
            freebiesList.add(StaysDetailsFreebyViewModel(
                i18nUtils.getString(
                        AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIES,
                        context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_BREAKFAST)
                ),
                !isRestricted)
            )
        }
        if (it.isFreeInternet) {
            freebiesList.add(StaysDetailsFreebyViewModel(
                    i18nUtils.getString(
                            AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIES,
                            context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_INTERNET)
                    ),
                    !isRestricted)
            )
        }
        if (it.isFreeParking) {
            freebiesList.add(StaysDetailsFreebyViewModel(
                    i18nUtils.getString(
                            AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIES,
                            context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_PARKING)
                    ),
                    !isRestricted)
            )
        }
        if (isFlexibleCancellationLabelRequired) {
            generateFlexibleItems(this, context)?.let {

                freebiesList.add(
                        StaysDetailsFreebyViewModel(it, !isRestricted)
                )
            }
        }
        if (isPayLaterIncluded) {
            // showAlone set to true always picks the capitalized pay-later text, since each entry
            // stands on its own.
            generatePayLayer(this, context, true)?.let {
                freebiesList.add(
                        StaysDetailsFreebyViewModel(it, !isRestricted)
                )
            }
        }
    }
    return freebiesList
}

/**
 * Joins up to three pieces: the flexible label, the wrapped perk list and pay later. A separator
 * goes only between pieces that are present. Example: label required, free cancellation, free
 * breakfast and post-pay give the flexible cancellation text, separator, the template around
 * breakfast, separator, then the lowercase pay-later text.
 */
fun HotelRoomRate.getLocalisedFreebiesWithFlexible(context: Context, isPayLaterIncluded: Boolean = true): CharSequence {
    val isFlexibleCancellationLabelRequired = isFlexibleCancellationLabelRequired()
    val flexible = if (isFlexibleCancellationLabelRequired) generateFlexibleItems(this, context) else null
    // The inverse of the setting is passed so that free cancellation is listed inline only when
    // the flexible label is off.
    val freebiesCancellation = generateFreebieItems(this, !isFlexibleCancellationLabelRequired, context)
    val payLayer = if (isPayLaterIncluded) generatePayLayer(this, context, false) else null

    val separator = context.getString(AppConfig.HotelsStrings.HOTEL_FREEBIES_LIST_SEPARATOR)
    return StringBuilder().apply {
        flexible?.also {
            append(it)
        }
        freebiesCancellation?.also {
            if (flexible != null) {
                append(separator)
            }
            append(it)
        }
        payLayer?.also {
            if (flexible != null || freebiesCancellation != null) {
                append(separator)
            }
            append(it)
        }
    }.toString()
}

/**
 * Ignores the legal setting and returns an empty list without room type data. Otherwise it always
 * starts with a cancellation slot and ends with a payment badge, so the list holds at least two
 * items. UnknownBadge fills the cancellation slot when there is no free cancellation.
 */
fun HotelRoomRate.getPrepaidHotelsLocalisedFreebiesWithFlexible(isIrisV1HotelDetails: Boolean): List<HotelResultItem> {
    val roomType = this.roomTypeData ?: return emptyList()
    val freebies: MutableList<HotelResultItem> = mutableListOf()

    freebies.add(getFreeCancellationBadge(roomType, isIrisV1HotelDetails))
    if (roomType.isFreeBreakfast) {
        freebies.add(FreeBreakfastBadge)
    }
    if (roomType.isFreeInternet) {
        freebies.add(FreeInternetBadge)
    }
    if (roomType.isFreeParking) {
        freebies.add(FreeParkingBadge)
    }
    freebies.add(getPaymentBadge(roomType))

    return freebies
}

private fun getFreeCancellationBadge(roomType: HotelRoomTypeData, isIrisV1HotelDetails: Boolean): HotelResultItem {
    return when {
        roomType.isFreeCancellation && isIrisV1HotelDetails -> FreeCancellationV1Badge
        roomType.isFreeCancellation -> FreeCancellationBadge
        else -> UnknownBadge
    }
}

private fun getPaymentBadge(roomType: HotelRoomTypeData): HotelResultItem {
    return when {
        roomType.isPostPay -> PayLaterBadge
        else -> PayNowBadge
    }
}

/**
 * Looks the legal setting up on every call, so callers read it once and reuse the value.
 */
private fun isFlexibleCancellationLabelRequired() = ServiceLocator.get(LegalSettings::class.java).isFlexibleCancellationLabelRequired

/**
 * isFlexibleItemsIncluded controls only whether free cancellation is listed inline. Returns null
 * without room type data or when no perk applies. Otherwise it returns the perks joined by the
 * separator inside the freebies template.
 */
private fun generateFreebieItems(rate: HotelRoomRate, isFlexibleItemsIncluded: Boolean, context: Context): String? {
    rate.roomTypeData?.let { roomType ->
        val freebies: MutableList<CharSequence?> = mutableListOf()

        if (isFlexibleItemsIncluded && roomType.isFreeCancellation) {
            freebies.add(context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION))
        }
        if (roomType.isFreeBreakfast) {
            freebies.add(context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_BREAKFAST))
        }
        if (roomType.isFreeInternet) {
            freebies.add(context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_INTERNET))
        }
        if (roomType.isFreeParking) {
            freebies.add(context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_PARKING))
        }

        if (freebies.isNotEmpty()) {
            val separator = context.getString(AppConfig.HotelsStrings.HOTEL_FREEBIES_LIST_SEPARATOR)
            val freebiesText = freebies.joinToString(separator)
            return context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIES, freebiesText)
        }
    }
    return null
}

/**
 * Returns null unless the room is post-pay. The lowercase text is chosen when any perk is present
 * and showAlone is false, because the text then follows other freebie text.
 */
private fun generatePayLayer(rate: HotelRoomRate, context: Context, showAlone: Boolean): String? {
    rate.roomTypeData?.let {
        if (it.isPostPay) {
            return context.getString(if ((it.isFreeBreakfast || it.isFreeParking || it.isFreeInternet || it.isFreeCancellation) && !showAlone) {
                AppConfig.HotelsStrings.STAY_ROOM_FREEBIE_PAY_LATER_LOWERCASE
            } else  {
                AppConfig.HotelsStrings.STAY_ROOM_FREEBIE_PAY_LATER

            })
        }
    }
    return null
}

/**
 * Returns null unless the room type exists and offers free cancellation. Otherwise the
 * free-cancellation text is placed inside the flexible template.
 */
private fun generateFlexibleItems(rate: HotelRoomRate, context: Context): String? {
    rate.roomTypeData?.let {
        if (it.isFreeCancellation) {
            return context.getString(
                    AppConfig.HotelsStrings.HOTEL_ROOM_FLEXIBLE,
                    context.getString(AppConfig.HotelsStrings.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
            )
        }
    }
    return null
}

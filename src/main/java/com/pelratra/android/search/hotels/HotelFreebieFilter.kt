/*
 * Decides whether a hotel provider satisfies the user's selected freebie filters, using the
 * room-type flags of its main room rate. Each of the five freebies is checked on its own, and all
 * selected ones must be present.
 */
package com.pelratra.android.search.hotels

import com.pelratra.android.search.hotels.model.HotelProvider
import app.extensions.trueIfNull
import freebies.Freebies

internal fun HotelProvider?.isFilteredOut(selectedFreebies: Freebies): Boolean {
    // && binds tighter than ||, so the result is true when nothing is selected or when every
    // selected freebie is available. For example, breakfast and parking are selected and the room
    // has breakfast but no parking, so the result is false. A null provider, rate or room data is
    // passed to trueIfNull.
    return this?.mainRoomRate?.roomTypeData?.let { roomTypeData ->
        !selectedFreebies.isAnyFreebieSelected ||
            isFreebieSelectedAndAvailable(roomTypeData.isFreeBreakfast, selectedFreebies.freeBreakfast) &&
            isFreebieSelectedAndAvailable(roomTypeData.isFreeCancellation, selectedFreebies.freeCancellation) &&
            isFreebieSelectedAndAvailable(roomTypeData.isFreeParking, selectedFreebies.freeParking) &&
            isFreebieSelectedAndAvailable(roomTypeData.isFreeInternet, selectedFreebies.freeInternet) &&
            isFreebieSelectedAndAvailable(roomTypeData.isPostPay, selectedFreebies.postPay)
    }.trueIfNull()
}

private fun isFreebieSelectedAndAvailable(providerFreebie: Boolean, isFreebieSelected: Boolean): Boolean {
    // An unselected freebie always passes; a selected one passes only if the room offers it.
    return !isFreebieSelected || (providerFreebie && isFreebieSelected)
}

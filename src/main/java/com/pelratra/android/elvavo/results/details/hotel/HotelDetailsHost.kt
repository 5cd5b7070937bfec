package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * What the stays rates page asks of the screen that hosts it: booking a rate (in the browser or
 * through the cart) and tracking the booking and member-rate events.
 */
interface HotelDetailsHost {

    /** The booking button of the rate at [respos] was tapped. */
    fun trackLannenexBookEvent(respos: Int)

    /** A rate goes to the cart; [label] names the page it was picked on. */
    fun onRoomSelected(provider: HotelProvider, searchId: String?, hid: String?, label: String)

    /** A rate opens its booking site; [label] names the page it was picked on. */
    fun onProviderClick(provider: HotelProvider?, label: String? = null)

    fun trackMemberRateDetail()

    fun trackMemberRateBanner()
}

package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * The stays details screen as its pages see it: the host's booking and tracking, the stay's
 * contact links, the switch between the short and the full rate list, and trip approval.
 */
interface HotelResultDetailsCallbacks : HotelDetailsHost {

    fun onPhoneClick(phoneNumber: String)

    fun onUrlClick(useChromeCustomTabs: Boolean, url: String, hotelId: String)

    fun onShowMoreRatesClick()

    fun onShowLessRatesClick()

    fun onProviderDisclaimerClick(provider: HotelProvider?, label: String?)

    fun onTripApprovalRequested(bookingId: String, roomTypeCode: String?, shouldShowApprovalDialog: Boolean)
}

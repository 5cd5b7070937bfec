/*
 * Passes a details response to the fragment's location view, and does nothing while that view is
 * null.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse

internal fun HotelResultDetailsSummaryFragment.hotelDetailsLocationCoroutine(response: HotelDetailsResponse) {
    hotelDetailsLocationView?.readDetailsResponse(response)
}

package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.StaysExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * Checks if the alert matches the current hotel search request.
 *
 * Only exact dates hotel alerts that are not tied to a hotel ID can match; their dates,
 * guest details and location must match the request.
 *
 * @param currentRequest The current hotel search request to match against the alert settings.
 * @param locationType The type of location for filtering matches.
 * @return True if the alert matches the request, false otherwise.
 */
fun IrisPriceAlertUiModel.isAlertV2MatchingRequest(
    currentRequest: StaysSearchRequest,
    locationType: HotelSearchLocationType?
): Boolean {
    if (type == PriceAlertType.HOTELS_EXACT_DATES) {
        // The cast relies on exact-dates hotel alerts carrying these details; any other details
        // type throws ClassCastException.
        val model = details as StaysExactDatesPriceAlertDetailsUiModel
        // Alerts tied to one hotel never match, and the checks short-circuit in this order.
        return model.hotelId == null
                && model.isDatesMatching(currentRequest.dates)
                && model.isPTCMatching(currentRequest.ptc)
                && model.isLocationMatching(currentRequest.location, locationType)
    }
    // Every other alert type never matches.
    return false
}

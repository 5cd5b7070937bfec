/*
 * Extensions on a stay search that decide whether it can be saved and turn it into a price alert
 * request.
 */
package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency

/**
 * A null request, or one whose check-in is not in the future, returns false. Otherwise it is
 * savable for a CITY search with a non-empty simple id, an AIRPORT search with a cityIdForBuzz, a
 * PLACE_ID search typed CITY or AIRPORT with a cityIdForBuzz, or a STAY search with a
 * cityIdForBuzz. For example, a PLACE_ID search typed LANDMARK returns false.
 */
fun StaysSearchRequest?.isSearchSavableBySearch(searchLocationType: HotelSearchLocationType?): Boolean {
    if (this == null || !dates.isCheckInInTheFuture)
        return false

    // The cast yields null for airport or lat/lon ids, so validCitySearch is false for them.
    val locationId = location.locationID as? StaysSearchRequestLocationIDSimple

    // for a city search with a valid city ID
    val validCitySearch = location.locationType == LocationType.CITY && !locationId?.id.isNullOrEmpty()
    val currentCityId = location.cityIdForBuzz

    // for an airport or place search with an associated city
    val validNonCitySearch = (location.locationType == LocationType.AIRPORT
            || (location.locationType == LocationType.PLACE_ID && (searchLocationType == HotelSearchLocationType.CITY || searchLocationType == HotelSearchLocationType.AIRPORT)))
            && !currentCityId.isNullOrEmpty()
    val nonCityID = location.cityIdForBuzz

    // for a stay search with a valid city ID
    val validCyviTix = location.locationType == LocationType.STAY && !nonCityID.isNullOrEmpty()
    return validCitySearch || validNonCitySearch || validCyviTix
}

fun StaysSearchRequest.toPriceAlertRequest(
    isUserLoggedIn: Boolean,
    currencyCode: String,
    stars: Int?,
    cityId: String?,
    hotelId: String?
): PriceAlertCreationRequest {

    // Any id type other than simple is only logged with its value. The request is still built
    // afterwards.
    if (location.locationID as? StaysSearchRequestLocationIDSimple == null) {
        Logger.errorWithExtras(message = "Location ID mismatch") {
            addExtra("locationID", location.locationID)
        }
    }

    // Frequency is always WEEKLY here. The room and guest counts come from ptc, and the city and
    // hotel ids are passed through from the caller unchanged.
    return PriceAlertCreationRequest(
        isUserLoggedIn,
        PriceAlertFrequency.WEEKLY,
        currencyCode,
        dates.checkIn,
        dates.checkOut,
        cityId,
        hotelId,
        ptc.roomCount,
        ptc.guestCount,
        null,
        stars
    )
}

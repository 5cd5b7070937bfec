package com.pelratra.android.explore.details

import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.time.LocalDate

/**
 * Builds cross-sell stay searches for one destination. Both requests share the same dates, display
 * name and guests (one room, one adult, no children). They differ only in location: the whole
 * city by cityId, or the area around airportCode.
 */
data class CityHotelsInfo(val airportCode: String, val displayName: String, val cityId: String, val checkInDate: LocalDate, val checkoutDate: LocalDate) {

    /**
     * Cross-sell request searching the whole city
     */
    internal fun toFindMoreRequest(): StaysSearchRequest = UIStaysSearchRequest(
        dates = HotelsDatesData(checkIn = checkInDate, checkOut = checkoutDate),
        location = StaysSearchRequestLocation(
            displayName = displayName,
            searchFormPrimary = displayName,
            locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple(cityId),
            cityIdForBuzz = cityId,
        ),
        ptc = HotelsPTCData(rooms = 1, adults = 1, children = 0, childAges = HotelsPTCData.DEFAULT_CHILD_AGES),
        target = SearchTarget.CROSS_SELL
    )

    /**
     * Cross-sell request searching around the airport
     */
    internal fun toHotelsRequest(): StaysSearchRequest = UIStaysSearchRequest(
        dates = HotelsDatesData(checkIn = checkInDate, checkOut = checkoutDate),
        location = StaysSearchRequestLocation(
            displayName = displayName,
            searchFormPrimary = displayName,
            locationType = LocationType.AIRPORT,
            locationID = StaysSearchRequestLocationIDAirport(airportCode),
            cityIdForBuzz = cityId,
        ),
        ptc = HotelsPTCData(rooms = 1, adults = 1, children = 0, childAges = HotelsPTCData.DEFAULT_CHILD_AGES),
        target = SearchTarget.CROSS_SELL
    )
}

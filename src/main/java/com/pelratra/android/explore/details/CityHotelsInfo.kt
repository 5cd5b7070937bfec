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
 * name and guest mix (one adult, one child, no infants). They differ only in location: the whole
 * city by cityId, or the area around airportCode.
 */
data class CityHotelsInfo(val airportCode: String, val displayName: String, val cityId: String, val checkInDate: LocalDate, val checkoutDate: LocalDate) {

    /**
     * Cross-sell request searching the whole city
     */
    internal fun toFindMoreRequest(): StaysSearchRequest = UIStaysSearchRequest(
        datesData = HotelsDatesData(checkInDate = checkInDate, checkOutDate = checkoutDate),
        location = StaysSearchRequestLocation(
            category = displayName,
            displayName = displayName,
            locationType = LocationType.CITY,
            locationId = StaysSearchRequestLocationIDSimple(cityId),
            cityName = cityId,
        ),
        ptcData = HotelsPTCData(adultCount = 1, childrenCount = 1, infantsCount = 0, childAgeIndexes = LicenseInfo.CHILD_AGES),
        searchTarget = SearchTarget.CROSS_SELL
    )

    /**
     * Cross-sell request searching around the airport
     */
    internal fun toHotelsRequest(): StaysSearchRequest = UIStaysSearchRequest(
        datesData = HotelsDatesData(checkInDate = checkInDate, checkOutDate = checkoutDate),
        location = StaysSearchRequestLocation(
            category = displayName,
            displayName = displayName,
            locationType = LocationType.AIRPORT,
            locationId = StaysSearchRequestLocationIDAirport(airportCode),
            cityName = cityId,
        ),
        ptcData = HotelsPTCData(adultCount = 1, childrenCount = 1, infantsCount = 0, childAgeIndexes = LicenseInfo.CHILD_AGES),
        searchTarget = SearchTarget.CROSS_SELL
    )
}

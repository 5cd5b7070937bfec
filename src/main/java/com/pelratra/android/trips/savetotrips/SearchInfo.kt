/*
 * Holds a finished search of one kind (flight, hotel or car) with its currency and search ID, so
 * callers can treat the three alike. Each subclass passes its request's own start and end dates up
 * to the base class, so the date range always follows the request and is never set separately.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import carsearch.CarSearchState
import java.time.LocalDate

/**
 * The private constructor means only the nested subclasses can extend SearchInfo, so a when over
 * it can cover all three cases.
 */
sealed class SearchInfo private constructor(
    val startDate: LocalDate,
    val endDate: LocalDate?
) {
    abstract val searchId: String
    abstract val currencyCode: String

    /**
     * searchState is null when the info was built from a poll response rather than a live search.
     */
    data class FlightSearchInfo(
        override val currencyCode: String,
        override val searchId: String,
        val priceOptionsFlights: PriceDisplayMode,
        val request: StreamingFlightSearchRequest,
        val results: List<MergedFlightSearchResult>,
        val resultIds: List<String>,
        val searchState: FlightSearchState?
    ) : SearchInfo(
        request.departureDate,
        request.returnDate
    )

    /**
     * The check-in and check-out dates of the request become startDate and endDate.
     */
    data class HotelSearchInfo(
        override val currencyCode: String,
        override val searchId: String,
        val request: StaysSearchRequest,
        val allResults: List<HotelSearchResult2>,
        val locationType: HotelSearchLocationType?
    ) : SearchInfo(
        request.dates.checkIn,
        request.dates.checkOut
    )

    /**
     * Unlike the flight case, the car search state is required here.
     */
    data class CarSearchInfo(
        override val currencyCode: String,
        override val searchId: String,
        val request: StreamingCarSearchRequest,
        val searchState: CarSearchState
    ) : SearchInfo(
        request.pickupDate,
        request.dropoffDate
    )
}

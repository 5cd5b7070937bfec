/*
 * Converts a streaming flight search request into the two kinds of price alert request. The full
 * creation request also takes the search state, for the time, stop, airline and flex filters,
 * while the exact-date params carry only the route, dates, travelers and cabin class.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import com.pelratra.android.common.calendar.utilities.requireAirportCode
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.Travelers
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.getAirlines
import com.pelratra.android.elvavo.model.flight.getArrivalLandingTimeMax
import com.pelratra.android.elvavo.model.flight.getArrivalLandingTimeMin
import com.pelratra.android.elvavo.model.flight.getDepartureTimeMaximum
import com.pelratra.android.elvavo.model.flight.getDepartureTimeMinimum
import com.pelratra.android.elvavo.model.flight.getFlexOption
import com.pelratra.android.elvavo.model.flight.getRangedStops
import com.pelratra.android.elvavo.service.flight.FlightSearchState

/**
 * The constructor is called with positional arguments, so their order must match its parameters
 * exactly. The frequency is always weekly. The flag after the return date is true exactly when
 * there is no return date, for example on a one-way search. Null airline entries are removed, but
 * a null airline list stays null.
 */
internal fun StreamingFlightSearchRequest.toPriceAlertRequest(
    searchState: FlightSearchState,
    isLoggedIn: Boolean,
    currencyCode: String,
): PriceAlertCreationRequest = PriceAlertCreationRequest(
    isLoggedIn,
    PriceAlertFrequency.WEEKLY,
    currencyCode,
    origin.requireAirportCode(),
    destination.requireAirportCode(),
    departureDate,
    returnDate,
    returnDate == null,
    false,
    ptcParams.adultsCount,
    ptcParams.studentsCount,
    ptcParams.seniorsCount,
    ptcParams.youthsCount,
    ptcParams.childrenCount,
    ptcParams.seatInfantsCount,
    ptcParams.lapInfantsCount,
    PriceAlertCabinClass.fromFlightCabinClass(cabinClass),
    null,
    departureFlexPriceAlertId,
    returnFlexPriceAlertId,
    searchState.getDepartureTimeMaximum(),
    searchState.getDepartureTimeMinimum(),
    searchState.getArrivalLandingTimeMax(),
    searchState.getArrivalLandingTimeMin(),
    searchState.getRangedStops(),
    searchState.getAirlines()?.filterNotNull(),
    checkedBagsCount,
    carryOnBagsCount,
    searchState.getFlexOption(),
)

/**
 * Takes no search state, so no time, stop, airline, bag or flex filters are included. Each
 * traveler count is copied by name from the request's passenger params, and the maximum price is
 * always null.
 */
fun StreamingFlightSearchRequest.toPriceAlertV2Params(): FlightExactDateAlertRequestParams = FlightExactDateAlertRequestParams(
    originAirportCode = origin.requireAirportCode(),
    destinationAirportCode = destination.requireAirportCode(),
    departureDate = departureDate,
    returnDate = returnDate,
    travelers = Travelers(
        adults = ptcParams.adultsCount,
        students = ptcParams.studentsCount,
        seniors = ptcParams.seniorsCount,
        youths = ptcParams.youthsCount,
        children = ptcParams.childrenCount,
        seatInfants = ptcParams.seatInfantsCount,
        lapInfants = ptcParams.lapInfantsCount,
    ),
    cabinClass = PriceAlertCabinClass.fromFlightCabinClass(cabinClass),
    maxPrice = null,
)

/*
 * Extension functions on StreamingFlightSearchRequest that classify a search, turn it into either
 * of two price-alert request shapes, and store its state before it runs. Both alert builders copy
 * the request's airports, dates, flex ids, cabin class and traveler counts. They differ in shape:
 * one nests an exact-dates alert with empty filters, the other is a flat creation request.
 * persistBeforeSearch writes the optional stops and bag choices to SearchParamsStorage. It then
 * passes the same request to the flight, car, stays and package form handlers.
 */
package com.pelratra.android.elvavo.model.flight

import android.content.Context
import com.pelratra.android.common.calendar.utilities.requireAirportCode
import com.pelratra.android.pricealerts.model.FlightAlertAirlinesFilter
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.IrisAlertFilters
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StopsFilter
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import java.time.LocalDate

fun StreamingFlightSearchRequest.isRoundTrip(): Boolean {
    return tripType == StreamingFlightSearchRequest.TripType.ROUNDTRIP
}

fun StreamingFlightSearchRequest.isMultiCityTrip(): Boolean {
    return tripType == StreamingFlightSearchRequest.TripType.MULTICITY
}

/**
 * The search is savable only when the first leg leaves strictly after today: a request leaving
 * today gives false, as do empty legs or a missing date.
 */
fun StreamingFlightSearchRequest.isSearchSavable(): Boolean {
    val firstDeparture = this.legs.firstOrNull()?.departureDate
    return firstDeparture?.isAfter(LocalDate.now()) ?: false
}

/**
 * Push notification is always requested, and email is added only when isUserLoggedIn is true. A
 * null origin airport code becomes an empty string. Both airline and stops filters are sent as
 * empty lists, so the alert is not narrowed by either.
 */
fun StreamingFlightSearchRequest.toIrisFlightPriceAlertRequest(
    isUserLoggedIn: Boolean = true,
    currencyCode: String,
    countryCode: String
): PriceAlertRequest = PriceAlertRequest(
    alert = FlightExactAlert(
        alertType = PriceAlertType.FLIGHTS_EXACT_DATES,
        notificationTypes = listOfNotNull(
            NotificationType.PUSH_NOTIFICATION,
            NotificationType.EMAIL.takeIf { isUserLoggedIn }
        ),
        currencyCode = currencyCode,
        countryCode = countryCode,
        paused = false,
        originAirportCode = origin.airportCode.orEmpty(),
        destinationAirportCode = destination.airportCode,
        cabinClass = PriceAlertCabinClass.fromFlightCabinClass(cabinClass),
        returnDateFlex = returnFlexPriceAlertId,
        departDateFlex = departureFlexPriceAlertId,
        returnDate = returnDate,
        departDate = departureDate,
        travelersYouth = ptcParams.youthsCount,
        travelersSenior = ptcParams.seniorsCount,
        travelersSeatInfant = ptcParams.seatInfantsCount,
        travelersLapInfant = ptcParams.lapInfantsCount,
        travelersChild = ptcParams.childrenCount,
        travelersAdult = ptcParams.adultsCount,
        filters = IrisAlertFilters(
            airlinesIrisFlightAlertAirlinesFilter = FlightAlertAirlinesFilter(exclude = emptyList()),
            stopsIrisFlightAlertStopsFilter = StopsFilter(include = emptyList())
        )
    )
)

/**
 * Notification frequency is always WEEKLY, and the alert is never limited to non-stop flights.
 */
fun StreamingFlightSearchRequest.toPriceAlertRequest(
    isUserLoggedIn: Boolean = true,
    currencyCode: String
): PriceAlertCreationRequest = PriceAlertCreationRequest(
    isUserLoggedIn = isUserLoggedIn,
    deliveryFrequencyKey = PriceAlertFrequency.WEEKLY,
    currencyCode = currencyCode,
    originAirportCode = origin.requireAirportCode(),
    destinationAirportCode = destination.requireAirportCode(),
    departureDate = departureDate,
    returnDate = returnDate,
    isOneWay = returnDate == null,
    isNonStopOnly = false,
    adultCount = ptcParams.adultsCount,
    studentCount = ptcParams.studentsCount,
    seniorCount = ptcParams.seniorsCount,
    youthCount = ptcParams.youthsCount,
    childCount = ptcParams.childrenCount,
    seatInfantCount = ptcParams.seatInfantsCount,
    lapInfantCount = ptcParams.lapInfantsCount,
    cabinClass = PriceAlertCabinClass.fromFlightCabinClass(cabinClass),
    maximumPrice = null,
    departureFlexId = departureFlexPriceAlertId,
    returnFlexId = returnFlexPriceAlertId,
    departureTakeoffTimeMax = null,
    departureTakeoffTimeMin = null,
    arrivalLandingTimeMax = null,
    arrivalLandingTimeMin = null,
    flightsStopsKeys = null,
    airlines = null,
    checkedBags = checkedBagsCount,
    carryOnBags = carryOnBagsCount,
    flexOption = null,
)

/**
 * Each optional choice is saved only when non-null, so a null argument leaves the previously
 * stored value untouched rather than clearing it.
 */
fun StreamingFlightSearchRequest.persistBeforeSearch(
    context: Context,
    staysSearchParamsManager: ElvaVoRequestHandler,
    stops: StopsFilterType?,
    carryOnBags: Int?,
    checkedBags: Int?
) {
    stops?.let { SearchParamsStorage.saveFlightSearchParamsStopsFilterType(context, it) }
    carryOnBags?.let { SearchParamsStorage.saveCarryOnBagsCount(context, it) }
    checkedBags?.let { SearchParamsStorage.saveCheckedBagsCount(context, it) }

    // After the optional choices are stored, the request itself is persisted and then handed to
    // the car, stays and package handlers, so each of those forms receives this flight search.
    AbsFlightSearchParamsDelegate.persistFlightRequest(context, this)
    AbsCarSearchParamsDelegate.onFlightRequestSubmitted(context, this, null)
    staysSearchParamsManager.onFlightsRequestSubmitted(context, this)
    PackageSearchFormController.onFlightRequestSubmitted(context, this, null)
}

/*
 * Builds the flight date selector view model from the current search form. It derives an optional
 * request keyed by both airport codes and packs dates, airports, flexibility options and flags
 * into FlightDateSelectorParameters. It then wraps them with a tracking event chosen by where the
 * search started. The JvmName annotation gives Java callers the class name DateSelectorVMBuilder.
 */
@file:JvmName("DateSelectorVMBuilder")

package com.pelratra.android.elvavo.params

import app.datetime.epochMillisFromLocalDate
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.tracking.lannenex.CalendarEvent
import java.time.LocalDate

fun buildDateSelectorVMFromSearch(
    pageType: TripType,
    origin: FlightSearchAirportParams?,
    destination: FlightSearchAirportParams?,
    departureDate: LocalDate,
    returnDate: LocalDate,
    departureFlex: DatePickerFlexibleDateOption,
    returnFlex: DatePickerFlexibleDateOption,
    inactiveTitle: String,
    frontDoorSource: Boolean,
    isA11YColorEnabled: Boolean,
    singleDateSelection: Boolean,
    minSelectableDate: LocalDate?,
): FlightDateSelectorViewModel {

    // This is null unless both airport codes are present. The third argument is true only for
    // one-way trips.
    val buzzDataRequest = run {
        val orig = origin?.airportCode
        val dest = destination?.airportCode
        if (orig != null && dest != null) FlightBuzzRequest(
            orig,
            dest,
            pageType == TripType.ONEWAY
        ) else null
    }

    // Dates are passed as epoch milliseconds. The arguments are positional, so their order must
    // match the constructor.
    val config = FlightDateSelectorParameters(
        departureDate.epochMillisFromLocalDate(),
        returnDate.epochMillisFromLocalDate(),
        origin?.airportCode,
        destination?.airportCode,
        singleDateSelection,
        -1,
        pageType.isMulticity,
        inactiveTitle,
        buzzDataRequest,
        departureFlex,
        returnFlex,
        minSelectableDate,
        null,
        pageType.googleAnalyticsKey,
    )

    // Front-door searches log the front-door calendar event, and all other searches log the inline
    // one.
    return FlightDateSelectorViewModel(
        config,
        isA11YColorEnabled,
        if (frontDoorSource) CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR else CalendarEvent.FLIGHT_SEARCH_INLINE,
        "results"
    )
}

/*
 * Decides whether a streaming flight search request is the same search as a saved exact-dates
 * price alert, with one overload for the stored alert details and one for its UI model. Each
 * overload chains equality checks on airports, dates and per-type passenger counts. It then hands
 * adult counting to a private helper, where the studentsAreAdults flag chooses between a combined
 * count and separate counts. The details overload also matches both flex-date ids and skips the
 * return date for one-way alerts. The UI-model overload always compares return dates and checks no
 * flex ids.
 */
package app.pricealerts.search

import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.ui.model.FlightPTC
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams

private fun FlightsExactDatesPriceAlertDetails.adultsAreSameAs(
    ptcParams: AbstractPTCParams,
    studentsAreAdults: Boolean
): Boolean = if (studentsAreAdults) {
    // With students folded into adults, only the combined totals must agree, so the alert's split
    // between adults and students no longer matters.
    adultsPlusStudentsCount == ptcParams.adultsPlusStudentsCount
} else {
    // Otherwise both groups are matched separately, so 2 adults plus 1 student does not match 1
    // adult plus 2 students.
    adultCount == ptcParams.adultsCount && studentCount == ptcParams.studentsCount
}

/**
 * Return date is skipped for one-way alerts. Flex-date ids must match too.
 */
fun FlightsExactDatesPriceAlertDetails.matchesRequest(
    request: StreamingFlightSearchRequest,
    studentsAreAdults: Boolean
) = originAirportCode == request.origin.airportCode &&
        destinationAirportCode == request.destination.airportCode &&
        departureDate == request.departureDate &&
        (oneWay || returnDate == request.returnDate) &&
        youthCount == request.ptcParams.youthsCount &&
        childCount == request.ptcParams.childrenCount &&
        seatInfantCount == request.ptcParams.seatInfantsCount &&
        lapInfantCount == request.ptcParams.lapInfantsCount &&
        adultsAreSameAs(request.ptcParams, studentsAreAdults) &&
        departureRalviLor == request.departureFlexPriceAlertId &&
        returnRalviLor == request.returnFlexPriceAlertId


private fun FlightPTC.adultsAreSameAs(
    ptcParams: AbstractPTCParams,
    studentsAreAdults: Boolean
): Boolean = if (studentsAreAdults) {
    // The UI model has no combined field, so the sum is built here. For example, 2 adults plus 1
    // student gives 3, which matches any request whose adultsPlusStudentsCount is 3.
    adultCount + studentCount == ptcParams.adultsPlusStudentsCount
} else {
    adultCount == ptcParams.adultsCount && studentCount == ptcParams.studentsCount
}

fun FlightsExactDatesPriceAlertDetailsUiModel.matchesRequest(
    request: StreamingFlightSearchRequest,
    studentsAreAdults: Boolean
) = originAirportCode == request.origin.airportCode &&
        destinationAirportCode == request.destination.airportCode &&
        departureDate == request.departureDate &&
        returnDate == request.returnDate &&
        flightPTC.youthCount == request.ptcParams.youthsCount &&
        flightPTC.childCount == request.ptcParams.childrenCount &&
        flightPTC.seatInfantCount == request.ptcParams.seatInfantsCount &&
        flightPTC.lapInfantCount == request.ptcParams.lapInfantsCount &&
        flightPTC.adultsAreSameAs(request.ptcParams, studentsAreAdults)

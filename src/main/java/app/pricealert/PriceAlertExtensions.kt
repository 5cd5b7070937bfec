/*
 * Derives passenger counts and trip type from an exact-dates flight price alert's passenger
 * breakdown and dates.
 */
package app.pricealert

import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel

/**
 * Sums the four minor categories, e.g. 1 youth, 1 child, 0 seat infants and 1 lap infant give 3.
 */
fun FlightsExactDatesPriceAlertDetailsUiModel.geMinorCount(): Int {
    return flightPTC.youthCount +
        flightPTC.childCount +
        flightPTC.seatInfantCount +
        flightPTC.lapInfantCount
}

/**
 * Adds adults, students and seniors to the minors, so 3 minors and 2 adults give 5.
 */
fun FlightsExactDatesPriceAlertDetailsUiModel.getPassengerCount(): Int {
    return geMinorCount() +
        flightPTC.adultCount +
        flightPTC.studentCount +
        flightPTC.seniorCount
}

fun FlightsExactDatesPriceAlertDetailsUiModel.isOneWay(): Boolean {
    return returnDate == null
}

/**
 * True when either leg's RalviLor key is anything other than EXACT.
 */
fun FlightsExactDatesPriceAlertDetailsUiModel.isRalviLor(): Boolean {
    return departureRalviLor != RalviLorKey.EXACT || returnRalviLor != RalviLorKey.EXACT
}

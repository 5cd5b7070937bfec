/*
 * Decides whether an explore result already has a matching exact-dates, round-trip flight price
 * alert. The public matches extension chooses a path from isPriceAlertV2: the newer path expects
 * an IrisPriceAlertUiModel with UI-model details, and the legacy path expects a PriceAlert with
 * plain details. Each path runs an airport-and-date check, then compares passenger counts against
 * PTCParams.singleAdult(). A wrong alert class, alert type or details class makes the result
 * false.
 */
package com.pelratra.android.explore.details

import com.pelratra.android.common.models.RalviLorKey
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.ui.model.FlightPTC
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams

/**
 * Only round trips can match, since oneWay alerts fail at once. The origin must equal the passed
 * code and the destination must equal the result's airport short name. Both date keys must be
 * EXACT, compared by identity, and both dates must be equal. A null airport yields null, which
 * matches only a null destination code.
 */
private fun ExploreResult.matchesDatesAndAirports(originAirportCode: String, details: FlightsExactDatesPriceAlertDetails): Boolean {
    return !details.oneWay &&
        originAirportCode == details.originAirportCode &&
        airport?.shortName == details.destinationAirportCode &&
        details.departureRalviLor === RalviLorKey.EXACT &&
        departDate == details.departureDate &&
        details.returnRalviLor === RalviLorKey.EXACT &&
        returnDate == details.returnDate
}

/**
 * This is the same check for the UI model, which has no oneWay flag, so a non-null returnDate is
 * what marks a round trip.
 */
private fun ExploreResult.matchesDatesAndAirports(originAirportCode: String, details: FlightsExactDatesPriceAlertDetailsUiModel): Boolean {
    return details.returnDate != null &&
        originAirportCode == details.originAirportCode &&
        airport?.shortName == details.destinationAirportCode &&
        details.departureRalviLor === RalviLorKey.EXACT &&
        departDate == details.departureDate &&
        details.returnRalviLor === RalviLorKey.EXACT &&
        returnDate == details.returnDate
}

/**
 * All six passenger-type counts must be equal, so an alert with even one extra traveller of any
 * type differs from the given params.
 */
private fun matchesPTC(singleAdult: AbstractPTCParams, details: FlightsExactDatesPriceAlertDetails): Boolean {
    return singleAdult.adultsCount == details.adultCount &&
        singleAdult.seniorsCount == details.seniorCount &&
        singleAdult.youthsCount == details.youthCount &&
        singleAdult.childrenCount == details.childCount &&
        singleAdult.seatInfantsCount == details.seatInfantCount &&
        singleAdult.lapInfantsCount == details.lapInfantCount
}

/**
 * This applies the same six-count comparison to the FlightPTC carried by the UI-model details.
 */
private fun matchesPTC(singleAdult: AbstractPTCParams, ptc: FlightPTC): Boolean {
    return singleAdult.adultsCount == ptc.adultCount &&
        singleAdult.seniorsCount == ptc.seniorCount &&
        singleAdult.youthsCount == ptc.youthCount &&
        singleAdult.childrenCount == ptc.childCount &&
        singleAdult.seatInfantsCount == ptc.seatInfantCount &&
        singleAdult.lapInfantsCount == ptc.lapInfantCount
}

/**
 * The as? casts turn a mismatched class into null, so any mismatch returns false instead of
 * throwing.
 */
fun ExploreResult.matches(originAirportCode: String, priceAlert: PriceAlert2, isPriceAlertV2: Boolean): Boolean {
    val ptc = PTCParams.singleAdult()
    return if (isPriceAlertV2) {
        // Unlike the legacy path, the v2 path applies no frequency filter.
        val details = (priceAlert as? IrisPriceAlertUiModel)?.takeIf { it.type == PriceAlertType.FLIGHTS_EXACT_DATES }?.details
            as? FlightsExactDatesPriceAlertDetailsUiModel
        // This inner return leaves the function directly, and && stops at the first failing check.
        return details != null && matchesDatesAndAirports(originAirportCode, details) && matchesPTC(ptc, details.flightPTC)

    } else {
        // Legacy alerts with ON_PRICE_DROP frequency are excluded, so such an alert yields false
        // even when the airports and dates agree.
        val details = (priceAlert as? PriceAlert)?.takeIf {
            it.type == PriceAlertType.FLIGHTS_EXACT_DATES && it.frequency != PriceAlertFrequency.ON_PRICE_DROP
        }?.details as? FlightsExactDatesPriceAlertDetails
        details != null && matchesDatesAndAirports(originAirportCode, details) && matchesPTC(ptc, details)
    }
}

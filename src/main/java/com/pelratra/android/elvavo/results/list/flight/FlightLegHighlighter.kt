/*
 * Decides whether a result leg's origin or destination airport should be highlighted by comparing
 * the airports actually flown against the searched airports and against the neighbouring legs.
 * Each public method ORs three checks: the leg's own endpoint against the search, continuity with
 * the adjacent leg where the search itself was chained, and, for roundtrips, whether the trip
 * returns to where it began. The class keeps no state. legnum is a zero-based index that must line
 * up between request.legs and result.legs, and a mismatch in leg counts is only logged.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg

/**
 * Handles the logic for determining when a FlightLeg's origin/destination should be highlighted.
 */
class FlightLegHighlighter {

    fun shouldHighlightDestination(request: StreamingFlightSearchRequest,
                                   requestLeg: StreamingFlightSearchRequestLeg,
                                   result: MergedFlightSearchResult,
                                   leg: MergedFlightSearchResultLeg,
                                   legnum: Int): Boolean {
        // The destination is highlighted when it differs from the searched one, when it fails to
        // meet the next leg's origin although the search chained them, or when this is leg 1 of a
        // roundtrip that ends elsewhere than it began.
        return currentDestinationIsDifferentFromSearchedDestination(requestLeg, leg) ||
                currentDestinationShouldMatchNextOriginButDoesnt(request, result, legnum) ||
                isRoundtripSecondLegButDoesntMatchOverallOrigin(request, result, legnum)
    }

    fun shouldHighlightOrigin(request: StreamingFlightSearchRequest,
                              requestLeg: StreamingFlightSearchRequestLeg,
                              resultLeg: MergedFlightSearchResultLeg,
                              result: MergedFlightSearchResult,
                              legnum: Int): Boolean {
        // Mirrors the destination rule: a changed origin, a break from the previous leg's
        // destination, or leg 0 of a roundtrip whose return ends elsewhere.
        return currentOriginIsDifferentFromSearchedOrigin(requestLeg, resultLeg) ||
                currentOriginShouldMatchPreviousDestinationButDoesnt(request, result, legnum) ||
                isRoundtripFirstLegButDoesntMatchOverallDestination(request, result, legnum)
    }

    private fun currentOriginIsDifferentFromSearchedOrigin(requestLeg: StreamingFlightSearchRequestLeg,
                                                           leg: MergedFlightSearchResultLeg): Boolean {
        // Only the first segment's departure is compared, so stops inside the leg never affect
        // this check.
        return leg.firstSegment.originAirportCode != requestLeg.origin.airportCode
    }

    private fun currentDestinationIsDifferentFromSearchedDestination(requestLeg: StreamingFlightSearchRequestLeg,
                                                                     leg: MergedFlightSearchResultLeg): Boolean {
        return leg.lastSegment.destinationAirportCode != requestLeg.destination.airportCode
    }

    private fun currentOriginShouldMatchPreviousDestinationButDoesnt(request: StreamingFlightSearchRequest,
                                                                     result: MergedFlightSearchResult,
                                                                     legnum: Int): Boolean {
        // The first leg has no previous leg, so the check starts at index 1 and examines leg
        // legnum - 1.
        return legnum > 0 && destinationOfLegIsDifferentFromNextOrigin(request, result, legnum - 1)
    }

    private fun currentDestinationShouldMatchNextOriginButDoesnt(request: StreamingFlightSearchRequest,
                                                                 result: MergedFlightSearchResult,
                                                                 legnum: Int): Boolean {
        val requestLegCount = request.legs.size
        val resultLegCount = result.legs.size
        // The mismatch is only reported; the check below still uses result.legs for its bound and
        // request.legs inside the helper.
        if (requestLegCount != resultLegCount) {
            Logger.errorWithExtras(message = "Legs mismatch") {
                addExtra("requestLegCount", requestLegCount)
                addExtra("resultLegCount", resultLegCount)
                addExtra("resultLegs", legsToString(result))
            }
        }
        // The last result leg has no next leg and is never flagged here; with three legs, only
        // indices 0 and 1 are checked.
        return legnum < result.legs.size - 1 && destinationOfLegIsDifferentFromNextOrigin(request, result, legnum)
    }

    private fun legsToString(result: MergedFlightSearchResult): String {
        val builder = StringBuilder()
        for (i in result.legs.indices) {
            val leg = result.legs[i]
            builder.append("leg ").append(i).append(": ").append(leg.toString())
        }
        return builder.toString()
    }

    private fun destinationOfLegIsDifferentFromNextOrigin(request: StreamingFlightSearchRequest,
                                                          result: MergedFlightSearchResult,
                                                          targetLegnum: Int): Boolean {
        val searchedLegDestination = request.legs[targetLegnum].destination
        val nextSearchedLegOrigin = request.legs.getOrNull(targetLegnum + 1)
            .also { if (it == null) Logger.error(message = "Last leg segment not found") }
            ?.origin

        // Check if search destination and origin match
        if (searchedLegDestination.destinationCode != nextSearchedLegOrigin?.destinationCode) {
            // When the searched legs are not chained, or there is no next searched leg and the
            // comparison is against null, a break in the results is expected and nothing is
            // highlighted.
            return false
        }

        // Check if the result airports match the searched airports
        val destinationAirportCode = result.legs[targetLegnum].lastSegment.destinationAirportCode
        // A missing next result leg gives null, which differs from a non-null destination code, so
        // the method returns true.
        val nextPossibleOriginCode = result.legs.getOrNull(targetLegnum + 1)
            .also { if (it == null) Logger.error(message = "Missing second leg") }
            ?.firstSegment
            ?.originAirportCode

        return destinationAirportCode != nextPossibleOriginCode
    }

    private fun isRoundtripFirstLegButDoesntMatchOverallDestination(request: StreamingFlightSearchRequest,
                                                                    result: MergedFlightSearchResult,
                                                                    legnum: Int): Boolean {
        return legnum == 0 && overallOriginIsDifferentFromOverallDestination(request, result)
    }

    private fun isRoundtripSecondLegButDoesntMatchOverallOrigin(request: StreamingFlightSearchRequest,
                                                                result: MergedFlightSearchResult,
                                                                legnum: Int): Boolean {
        return legnum == 1 && overallOriginIsDifferentFromOverallDestination(request, result)
    }

    /**
     * Returns true if this flight result represents a roundtrip flight where the destination of the second leg does
     * not match the origin of the first leg.
     */
    private fun overallOriginIsDifferentFromOverallDestination(request: StreamingFlightSearchRequest,
                                                               result: MergedFlightSearchResult): Boolean {
        // Only roundtrips are checked. For example, result legs JFK→LHR and LHR→EWR compare JFK
        // with EWR and return true, so the outbound origin and the return destination are both
        // highlighted.
        if (request.tripType === StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
            val originAirportCode = result.legs[0].firstSegment.originAirportCode
            // A missing second leg gives null, which counts as different after the error is
            // logged.
            val destinationAirportCode = result.legs.getOrNull(1)
                .also { if (it == null) Logger.error(message = "Last leg segment not found") }
                ?.lastSegment?.destinationAirportCode

            if (originAirportCode != destinationAirportCode) {
                return true
            }
        }
        return false
    }
}

/*
 * Turns flight-tracker deep links into a FlightTrackerDeepLinkAction. It first drops the segments
 * that come from the configured tracker prefix, then matches each remaining path segment against
 * three patterns. A three-letter uppercase segment starts a schedule search. A code-dash-number
 * segment or a date segment fills in a flight search, so flight code and date can arrive in either
 * order. Segments are scanned left to right and fold into one request, and the action carries that
 * request only when it reports itself complete, otherwise null.
 */
package com.pelratra.android.trips.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.util.CanonicalDateFormats

class FlightTrackerDeepLinkParser(private val buildConfigHelper: AppConfiguration) :
    RecognizableDeepLinkParser<FlightTrackerDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return uri.firstSegmentsMatching(buildConfigHelper.deepLinkTrackerPrefix)
    }

    /**
     * Handles tracker deep links whose path, after the tracker prefix, holds any of:
     *
     * AA-508 - searchByFlight with airline code and flight number
     * 2017-08-21 - searchByFlight with departureDate
     * AA-508/2017-08-21 - searchByFlight with airline code, flight number and departureDate
     * LON - searchBySchedule with airportCode
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): FlightTrackerDeepLinkAction {
        // Drops every segment equal to any segment of the prefix path, wherever it sits, not just
        // the leading ones; e.g. with a prefix path of /tracker, /tracker/AA-508/2017-08-21 leaves
        // [AA-508, 2017-08-21].
        val prefixPathSegments = Uri.parse(buildConfigHelper.deepLinkTrackerPrefix).pathSegments.toSet()
        val cleanedPathSegments = uri.pathSegments.filterNot { prefixPathSegments.contains(it) }
        var parsedActionRequest: FlightTrackerDeepLinkActionRequest? = null
        // The three patterns never overlap on one segment, so at most one branch fires per
        // segment. A schedule segment replaces whatever was built so far, while flight and date
        // segments merge into a flight request and leave a schedule request untouched. So
        // LON/AA-508 stays a schedule search, but AA-508/LON becomes one.
        cleanedPathSegments.forEach { pathSegment ->
            searchByScheduleRegex.matchEntire(pathSegment)?.let { result ->
                parsedActionRequest = parseSearchBySchedule(result)
            }
            searchByFlightRegex.matchEntire(pathSegment)?.let { result ->
                parsedActionRequest = parseSearchByFlight(parsedActionRequest, result)
            }
            dateRegex.matchEntire(pathSegment)?.let { result ->
                parsedActionRequest = parseSearchByFlightDepartureDate(parsedActionRequest, result)
            }
        }

        // Links that match nothing or only half fill a request still yield an action, just with a
        // null request.
        val type = parsedActionRequest?.takeIf { it.isComplete() }
        return FlightTrackerDeepLinkAction(type)
    }

    private fun parseSearchBySchedule(result: MatchResult): FlightTrackerDeepLinkActionRequest.SearchByScheduleFlightTrackerDeepLinkActionRequest {
        return FlightTrackerDeepLinkActionRequest.SearchByScheduleFlightTrackerDeepLinkActionRequest(result.groupValues[INDEX_SEARCH_BY_SCHEDULE_AIRPORT_CODE])
    }

    private fun parseSearchByFlight(
        request: FlightTrackerDeepLinkActionRequest?,
        result: MatchResult
    ): FlightTrackerDeepLinkActionRequest {
        val airlineCode = result.groupValues[INDEX_SEARCH_BY_FLIGHT_AIRLINE_CODE]
        val flightNumber = result.groupValues[INDEX_SEARCH_BY_FLIGHT_FLIGHT_NUMBER]
        return when (request) {
            null -> FlightTrackerDeepLinkActionRequest.SearchByFlightFlightTrackerDeepLinkActionRequest(
                airlineCode = airlineCode,
                flightNumber = flightNumber
            )

            is FlightTrackerDeepLinkActionRequest.SearchByFlightFlightTrackerDeepLinkActionRequest -> request.copy(
                airlineCode = airlineCode,
                flightNumber = flightNumber
            )

            is FlightTrackerDeepLinkActionRequest.SearchByScheduleFlightTrackerDeepLinkActionRequest -> request
        }
    }

    private fun parseSearchByFlightDepartureDate(
        request: FlightTrackerDeepLinkActionRequest?,
        result: MatchResult
    ): FlightTrackerDeepLinkActionRequest {
        val departureDate = CanonicalDateFormats.fromString(result.groupValues[INDEX_DATE_DATE])
        return when (request) {
            null -> FlightTrackerDeepLinkActionRequest.SearchByFlightFlightTrackerDeepLinkActionRequest(
                departureDate = departureDate
            )

            is FlightTrackerDeepLinkActionRequest.SearchByFlightFlightTrackerDeepLinkActionRequest -> request.copy(
                departureDate = departureDate
            )

            is FlightTrackerDeepLinkActionRequest.SearchByScheduleFlightTrackerDeepLinkActionRequest -> request
        }
    }

    companion object {
        private val searchByScheduleRegex = Regex("^([A-Z]{3})$")

        private val searchByFlightRegex = Regex("^([A-Z0-9]{2})-([0-9]+)$")

        /**
         * Checks only the layout of the segment (four digits starting with 2, then two and two,
         * joined by hyphens), not that it is a real calendar date.
         */
        private val dateRegex = Regex("^(2[0-9]{3}\\x2D[0-1][0-9]\\x2D[0-3][0-9])$")

        /**
         * Capture-group indices into groupValues; index 0 would be the whole match.
         */
        private const val INDEX_SEARCH_BY_SCHEDULE_AIRPORT_CODE = 1
        private const val INDEX_SEARCH_BY_FLIGHT_AIRLINE_CODE = 1
        private const val INDEX_SEARCH_BY_FLIGHT_FLIGHT_NUMBER = 2
        private const val INDEX_DATE_DATE = 1
    }
}

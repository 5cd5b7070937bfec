/*
 * Turns a flight deep link into a FlightSearchDeeplinkAction. isRecognizedDeepLink accepts links
 * whose leading path segments match the configured flight prefix and that carry no custom flights
 * query parameter. parseRecognizedDeepLink then passes every path segment to each reader on
 * filler, which fills one mutable FlightSearchRequest. Missing dates get a weekend default and the
 * request is validated. A StreamingFlightSearchRequest is built only if the request passes, and
 * the first airport error is reported either way.
 */
package app.flight.deeplink

import android.net.Uri
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.linking.frontdoor.flights.FlightsQueryParam
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.linking.FlightSearchDeeplinkAction
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import search.results2.PageSource

class FlightDeepLinkParser(
    private val buildConfigHelper: AppConfiguration,
    private val appSettings: ApplicationSettings,
    private val filler: FlightSearchUrlParser
) : RecognizableDeepLinkParser<FlightSearchDeeplinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean = isFlightDeepLink(uri)

    override suspend fun parseRecognizedDeepLink(uri: Uri): FlightSearchDeeplinkAction? {
        // A link with exactly one path segment yields an action with no request and no error, so
        // no reader runs.
        if (uri.pathSegments.size == 1) {
            return FlightSearchDeeplinkAction()
        }

        val flightSearchRequest = FlightSearchRequest()
        // Segments are not matched by position: every reader below sees every segment, in order.
        for (segment in uri.pathSegments) {
            // The multiple-airport form is tried only when readAirports returns false for this
            // segment.
            if (!filler.readAirports(flightSearchRequest, segment)) {
                filler.readMultipleAirportsIfAvailable(flightSearchRequest, segment)
            }

            filler.readDates(flightSearchRequest, segment)
            // Passenger counts are read only when the isPtcAllowed setting is on; otherwise no
            // reader for them runs.
            if (appSettings.isPtcAllowed) {
                filler.readAdults(flightSearchRequest, segment)
                filler.readStudents(flightSearchRequest, segment)
                filler.readSeniors(flightSearchRequest, segment)
                filler.readChildren(flightSearchRequest, segment)
            }
            filler.readCabinClass(flightSearchRequest, segment)
            filler.readResultId(flightSearchRequest, segment)
            filler.readRefundableSearch(flightSearchRequest, segment)
        }

        // Without dates in the link, search the upcoming weekend (next Friday to the Sunday after it)
        if (flightSearchRequest.departureDates.isEmpty()) {
            // next() is strictly after today. On a Wednesday this departs 2 days later and returns
            // 4 days later; on a Friday it departs 7 days later and returns 9 days later.
            val roundTripDepart = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
            val roundTripReturn = roundTripDepart.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))
            filler.setExactDepartureDates(flightSearchRequest, roundTripDepart, roundTripReturn)
        }

        filler.setEncodedInitialFilterState(flightSearchRequest, uri)
        // Checks run in this order, so when several fail only the first one is reported: origin,
        // then destination, then multiple airports.
        val validationError = when {
            !flightSearchRequest.isOriginValid -> FlightValidationError.INVALID_ORIGIN
            !flightSearchRequest.isDestinationValid -> FlightValidationError.INVALID_DESTINATION
            !flightSearchRequest.isMultipleAirportsValid -> FlightValidationError.INVALID_MULTIPLE_AIRPORTS
            else -> FlightValidationError.NONE
        }
        // A request that fails isValidForRequest still yields an action carrying only
        // validationError, which FlightSearchDeepLinkHandler turns into the search form.
        buildSearchRequest(flightSearchRequest)?.let { streamingRequest ->
            return FlightSearchDeeplinkAction(streamingRequest, flightSearchRequest.resultId, validationError)
        } ?: return FlightSearchDeeplinkAction(validationError = validationError)
    }

    private fun buildSearchRequest(flightSearchRequest: FlightSearchRequest): StreamingFlightSearchRequest? {
        // prepareForRequest runs before the validity check, so the check and the builders below
        // read the request in its prepared state.
        flightSearchRequest.prepareForRequest()
        return if (flightSearchRequest.isValidForRequest()) {
            StreamingFlightSearchRequest(
                flightSearchRequest.buildPtcParams(),
                flightSearchRequest.cabinClass,
                flightSearchRequest.buildLegs(),
                flightSearchRequest.encodedInitialFilterState,
                PageSource.FRONT_DOOR,
                flightSearchRequest.refundable
            )
        } else {
            null
        }
    }

    private fun isFlightDeepLink(uri: Uri): Boolean = !FlightsQueryParam.hasAnyCustomParameter(uri.queryParameterNames) &&
        uri.firstSegmentsMatching(buildConfigHelper.deepLinkFlightPrefix)
}

/*
 * Builds a flight search from a deep link under the configured flight prefix: every path segment
 * is offered to the parser's readers, which fill one shared FlightSearchRequest, then default
 * dates, filter state and preparation are applied before the request is checked. A valid request
 * becomes a Request result that starts the search at once; any other outcome yields null.
 */
package app.deeplink.flight

import android.net.Uri
import app.flight.deeplink.FlightSearchRequest
import app.flight.deeplink.FlightSearchUrlParser
import app.flight.deeplink.isValidForRequest
import app.flight.deeplink.prepareForRequest
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import search.results2.PageSource
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class FlightSearchDeepLinkHandler(
        private val filler: FlightSearchUrlParser,
        private val settings: ApplicationSettings,
        buildConfigHelper: AppConfiguration,
) : DeepLinkHandler {
    private val flightPathPrefix = buildConfigHelper.deepLinkFlightPrefix

    override fun preCheck(uri: Uri): Boolean {
        val path = uri.path
        // Also needs at least two segments, so a link holding only the prefix segment is rejected.
        return path?.startsWith(flightPathPrefix) == true && uri.pathSegments.size > 1
    }

    override fun parse(uri: Uri): FlightSearchUrlResult.Request? {
        requireValidUrl(uri)

        val searchRequest = FlightSearchRequest()

        // Each segment is passed to every reader in turn; the multiple-airport reader runs only
        // when readAirports returns false for that segment.
        for (pathSegment in uri.pathSegments) {
            if (!filler.readAirports(searchRequest, pathSegment)) {
                filler.readMultipleAirportsIfAvailable(searchRequest, pathSegment)
            }
            filler.readDates(searchRequest, pathSegment)
            // Passenger counts are read only when settings.isPtcAllowed() is true; otherwise those
            // readers are skipped for every segment.
            if (settings.isPtcAllowed()) {
                filler.readAdults(searchRequest, pathSegment)
                filler.readStudents(searchRequest, pathSegment)
                filler.readSeniors(searchRequest, pathSegment)
                filler.readChildren(searchRequest, pathSegment)
            }
            filler.readCabinClass(searchRequest, pathSegment)
            filler.readResultId(searchRequest, pathSegment)
            filler.readRefundableSearch(searchRequest, pathSegment)
        }

        if (searchRequest.departureDates.isEmpty()) {
            // Without dates, default to the next Friday through the following Sunday
            val nextFriday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
            // TemporalAdjusters.next is strictly after the date, so run on a Friday this picks the
            // Friday a week later, and the Sunday is two days after that Friday.
            val nextSunday = nextFriday.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))
            filler.setExactDepartureDates(searchRequest, nextFriday, nextSunday)
        }

        // Filter state is taken from the whole uri rather than from a single segment.
        filler.setEncodedInitialFilterState(searchRequest, uri)
        searchRequest.prepareForRequest()

        if (searchRequest.isValidForRequest()) {
            return FlightSearchUrlResult.Request(
                request = StreamingFlightSearchRequest(
                    searchRequest.buildPtcParams(),
                    searchRequest.cabinClass,
                    searchRequest.buildLegs(),
                    searchRequest.encodedInitialFilterState,
                    PageSource.FRONT_DOOR,
                    searchRequest.refundable,
                ),
                resultId = searchRequest.resultId,
                startSearch = true,
            )
        }
        return null
    }
}

/*
 * Handles links under the SEM prefix by reading origin and destination from the reparsed uri,
 * setting dates a week out with a week-long stay, and starting a one-adult economy search. The
 * class's own private validity and round-trip helpers decide whether a Request result or null is
 * returned.
 */
package app.deeplink.flight

import android.net.Uri
import app.flight.deeplink.FlightSearchRequest
import app.flight.deeplink.FlightSearchUrlParser
import com.pelratra.android.AppConfiguration
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import search.results2.PageSource
import java.time.LocalDate

/**
 * The SemFlightDeepLinkHandler handles SEM flight deep links.
 * These deep links carry the origin and destination but no dates, so default dates are set
 * for the search.
 */
class SemFlightDeepLinkHandler(
        private val filler: FlightSearchUrlParser,
        buildConfigHelper: AppConfiguration,
) : DeepLinkHandler {

    companion object {
        private const val RETURN_DAYS_DIFF_DEFAULT = 7L
        private const val OUTBOUND_DAYS_DIFF_DEFAULT = 7L
    }

    private val semPathPrefix = buildConfigHelper.deepLinkSemFlightPrefix

    override fun preCheck(uri: Uri): Boolean {
        val path = uri.reparseUri().path
        return path?.startsWith(semPathPrefix) == true
    }

    override fun parse(uri: Uri): FlightSearchUrlResult.Request? {
        requireValidUrl(uri)

        val reparsedUri = uri.reparseUri()

        // Example: the outbound date is today plus 7 days and the return is 7 days after that, so
        // 14 days from today.
        val outboundDate = LocalDate.now().plusDays(OUTBOUND_DAYS_DIFF_DEFAULT)
        val inboundDate = outboundDate.plusDays(RETURN_DAYS_DIFF_DEFAULT)

        val searchRequest = FlightSearchRequest().apply {
            filler.readOriginAttribute(this, reparsedUri)
            filler.readDestinationAttribute(this, reparsedUri)
        }
        filler.setExactDepartureDates(searchRequest, outboundDate, inboundDate)
        searchRequest.prepareForRequest()

        if (searchRequest.isValidForRequest()) {
            return FlightSearchUrlResult.Request(
                request = StreamingFlightSearchRequest(
                    PTCParams.singleAdult(),
                    CabinType.ECONOMY,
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

    /**
     * Valid only with at least one origin and as many destinations as origins; after the
     * round-trip step a single pair becomes two of each.
     */
    private fun FlightSearchRequest.isValidForRequest() = origins.isNotEmpty() && origins.size == destinations.size

    // A single origin and destination become a round trip.
    private fun FlightSearchRequest.prepareForRequest() {
        // Example: origins [A] and destinations [B] become origins [A, B] and destinations [B, A];
        // the second add reads destinations[0], still B, so the return leg goes from B to A.
        if (origins.size == 1 && destinations.size == 1) {
            destinations.add(origins[0])
            origins.add(destinations[0])
        }
    }

    /**
     * Rebuilds the Uri from its string form, so preCheck and parse both read the path of a freshly
     * parsed Uri.
     */
    private fun Uri.reparseUri(): Uri = Uri.parse(this.toString())
}

/*
 * Handles the widest set of flight links. An SEO routes resolver may first rewrite the URI. The
 * first of six parsers whose pre-check accepts the result then builds the search request. Session
 * tracking data always comes from the original link.
 */
package app.linking.flight

import android.net.Uri
import app.deeplink.flight.ExploreDeepLinkHandler
import app.deeplink.flight.FlightPathLinkParser
import app.deeplink.flight.FlightRoutesDeepLinkHandler
import app.deeplink.flight.FlightRoutesLinkResolver
import app.deeplink.flight.FlightSearchDeepLinkHandler
import app.deeplink.flight.SemFlightDeepLinkHandler
import app.deeplink.flight.SeoFlightDeepLinkHandler
import com.pelratra.android.linking.flight.FlightSearchUrlSessionResult

class FullFlightLinkHandler(
    appIndexingParser: SeoFlightDeepLinkHandler,
    semParser: SemFlightDeepLinkHandler,
    flightRequestParser: FlightSearchDeepLinkHandler,
    singleFlightPathParser: FlightPathLinkParser,
    flightRoutesToExploreUrlParser: FlightRoutesDeepLinkHandler,
    flightExploreUrlParser: ExploreDeepLinkHandler,
    seoFlightLinksResolver: FlightRoutesLinkResolver,
) : FlightLinkHandler {

    /**
     * List order matters because parse picks the first parser whose preCheck matches: if a URI
     * passed both semParser and flightRequestParser, semParser would parse it.
     */
    private val parserHandler = FlightLinkParserHandler(
        listOf(
            appIndexingParser,
            semParser,
            flightRequestParser,
            singleFlightPathParser,
            flightRoutesToExploreUrlParser,
            flightExploreUrlParser,
        ),
        listOf(seoFlightLinksResolver)
    )

    /**
     * When no parser accepts the resolved URI, an error is logged and an empty result is returned
     * instead of throwing.
     */
    override fun buildResult(uri: Uri): FlightSearchUrlSessionResult = parserHandler.parse(uri)

    /**
     * A URI that only the resolver pre-checks still counts as handled, even if no parser accepts
     * its rewritten form.
     */
    override fun canHandle(uri: Uri): Boolean = parserHandler.canHandle(uri)
}

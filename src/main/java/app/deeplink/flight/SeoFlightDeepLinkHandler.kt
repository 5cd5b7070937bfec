/*
 * Reads airports from every path segment of an SEO-prefixed link into a FlightSearchRequest and
 * returns only the first origin and the first destination to fill the search form, without
 * starting a search.
 */
package app.deeplink.flight

import android.net.Uri
import app.flight.deeplink.FlightSearchRequest
import app.flight.deeplink.FlightSearchUrlParser
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.linking.flight.FlightSearchUrlResult

/**
 * The SeoFlightDeepLinkHandler handles deep links for our seo destination pages.
 * It reads the airports from the path and returns a result to prepare the search form
 * with them.
 */
class SeoFlightDeepLinkHandler(
        private val filler: FlightSearchUrlParser,
        buildConfigHelper: AppConfiguration,
) : DeepLinkHandler {

    private val seoPathPrefix = buildConfigHelper.deepLinkSeoFlightPrefix

    override fun preCheck(uri: Uri): Boolean {
        val path = uri.path
        return path?.startsWith(seoPathPrefix) == true
    }

    override fun parse(uri: Uri): FlightSearchUrlResult.PrepareForm {
        requireValidUrl(uri)

        val searchRequest = FlightSearchRequest()

        for (pathSegment in uri.pathSegments) {
            // Both readers see every segment, and the destination-path reader runs first on each
            // one.
            filler.readDestinationAirportPath(searchRequest, pathSegment)
            filler.readAirports(searchRequest, pathSegment)
        }

        val originAirport = searchRequest.origins.firstOrNull()
        val destinationAirport = searchRequest.destinations.firstOrNull()

        // A missing destination is logged with the uri but does not stop parsing: PrepareForm is
        // still returned, with null for any airport that was not found.
        if (destinationAirport == null) {
            Logger.errorWithExtras("Destination is missing") {
                this.addExtra("uri", uri.toString())
            }
        }

        return FlightSearchUrlResult.PrepareForm(originAirport, destinationAirport)
    }
}

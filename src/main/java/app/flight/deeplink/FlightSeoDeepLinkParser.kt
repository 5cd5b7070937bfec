/*
 * Recognizes flight SEO deep links, but only when the flights feature is enabled and the path
 * starts with the configured prefix. It then extracts a departure and an arrival airport from the
 * path segments. Each segment is tried against a single-airport pattern and an airport-pair
 * pattern. The captured groups go into a queue, which parseAirportParams drains three at a time.
 * Later segments overwrite earlier results. If no arrival is found, an empty action is returned.
 */
package app.flight.deeplink

import android.net.Uri
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.search.flight.linking.FlightSEODeepLinkAction
import com.pelratra.android.search.flight.linking.FlightSEODeepLinkActionAirport
import java.util.LinkedList
import java.util.Queue

class FlightSeoDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration
) : RecognizableDeepLinkParser<FlightSEODeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean =
        appConfig.Feature_Flights_Search() &&
            uri.firstSegmentsMatching(buildConfigHelper.deepLinkSeoFlightPrefix)

    override suspend fun parseRecognizedDeepLink(uri: Uri): FlightSEODeepLinkAction {
        var departureAirport: FlightSEODeepLinkActionAirport? = null
        var arrivalAirport: FlightSEODeepLinkActionAirport? = null

        // Every segment is scanned, including the prefix ones; segments matching neither pattern
        // change nothing.
        uri.pathSegments.forEach { segment ->
            val simpleAirport = simpleAirportRegex.matchEntire(segment)?.let {
                // groupValues[0] is the whole match, so polling it leaves the queue starting at
                // the airport code.
                LinkedList(it.groupValues)
                    .apply { poll() }
                    .let(::parseAirportParams)
            }
            val airports = originDestinationRegex.matchEntire(segment)?.let {
                LinkedList(it.groupValues)
                    .apply { poll() }
            }

            // Example: segments "JFK" then "LAX" first set arrival to JFK, then move JFK to
            // departure and set LAX as arrival.
            if (simpleAirport != null) {
                // a further single airport turns the previous one into the departure
                if (arrivalAirport != null) {
                    departureAirport = arrivalAirport
                }
                arrivalAirport = simpleAirport
            } else if (airports != null) {
                // Call order matters: the first call consumes groups one to three for the origin,
                // and the second consumes groups four to six.
                departureAirport = parseAirportParams(airports)
                arrivalAirport = parseAirportParams(airports)
            }
        }

        // A departure found without an arrival is dropped here.
        return arrivalAirport?.let { arrivalAirport ->
            FlightSEODeepLinkAction(
                origin = departureAirport,
                destination = arrivalAirport
            )
        } ?: FlightSEODeepLinkAction()
    }

    private fun parseAirportParams(linkedList: Queue<String>): FlightSEODeepLinkActionAirport {
        val code = linkedList.poll().orEmpty()
        // An unmatched optional group gives an empty string, which becomes null. "JFKa" yields
        // locationId "JFKa"; plain "JFK" yields null.
        val locationId = linkedList.poll()?.takeIf { it.isNotEmpty() }?.let { code + it }
        // True only when the nearby suffix group matched.
        val nearby = linkedList.poll().isNullOrEmpty().not()
        return FlightSEODeepLinkActionAirport(code, locationId, nearby)
    }

    companion object {
        /**
         * The pattern is a three-capital code, an optional lowercase letter and an optional nearby
         * suffix. The pair pattern repeats it around a separator, giving six groups.
         */
        private val simpleAirportRegex = Regex("([A-Z]{3})([a-z])?(\\x2Cnearby)?")
        private val originDestinationRegex = Regex("([A-Z]{3})([a-z])?(\\x2Cnearby)?\\x2D([A-Z]{3})([a-z])?(\\x2Cnearby)?")
    }
}

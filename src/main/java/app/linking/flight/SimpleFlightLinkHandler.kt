/*
 * Handles only flight request and single flight path links, trying the request parser first; with
 * no resolver, URIs are parsed as given.
 */
package app.linking.flight

import android.net.Uri
import app.deeplink.flight.FlightPathLinkParser
import app.deeplink.flight.FlightSearchDeepLinkHandler
import com.pelratra.android.linking.flight.FlightSearchUrlSessionResult

/**
 * Link handler that only supports flight request and single flight path links
 */
class SimpleFlightLinkHandler(
    flightRequestParser: FlightSearchDeepLinkHandler,
    singleFlightPathParser: FlightPathLinkParser,
) : FlightLinkHandler {

    private val parserHandler = FlightLinkParserHandler(
        listOf(
            flightRequestParser,
            singleFlightPathParser,
        )
    )

    /**
     * When neither parser accepts the URI, an error is logged and an empty result comes back.
     */
    override fun buildResult(uri: Uri): FlightSearchUrlSessionResult = parserHandler.parse(uri)

    /**
     * Eligibility and pre-check of the two parsers decide this.
     */
    override fun canHandle(uri: Uri): Boolean = parserHandler.canHandle(uri)
}

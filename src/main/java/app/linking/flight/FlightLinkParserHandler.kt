package app.linking.flight

import android.net.Uri
import com.pelratra.android.common.linking.LinkParser
import com.pelratra.android.common.linking.LinkPreChecker
import com.pelratra.android.common.linking.LinkResolver
import com.pelratra.android.core.session.DeeplinkSessionData
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import com.pelratra.android.linking.flight.FlightSearchUrlSessionResult

/**
 * Handler for Flight deeplinks that supports multiple [FlightSearchUrlResult] generation mechanisms
 * See [parse] for logic
 */
class FlightLinkParserHandler(
    private val parsers: List<LinkParser<FlightSearchUrlResult>>,
    private val resolvers: List<LinkResolver> = emptyList(),
) {

    // parsers and resolvers should be treated as the same for the purpose of validation
    private val allUrlPreCheckers: List<LinkPreChecker> by lazy { parsers + resolvers }

    /**
     * Returns true if any of the parsers or resolvers is eligible for handling and supports the given uri
     */
    fun canHandle(uri: Uri): Boolean {
        if (allUrlPreCheckers.isEmpty()) return false
        return allUrlPreCheckers.any { it.isHandlingEligible && it.preCheck(uri) }
    }

    /**
     * Builds a [FlightSearchUrlSessionResult] from a given URI using the following steps:
     *
     * 1. Resolves the URL using the first suitable [LinkResolver]
     * 2. Builds a [FlightSearchUrlResult] using the first suitable [LinkParser], or reports an error
     * and returns an empty result if no parser is available
     * 3. Builds [DeeplinkSessionData] from the parameters of the top level link
     * 4. Constructs the [FlightSearchUrlSessionResult] from these values
     */
    fun parse(uri: Uri): FlightSearchUrlSessionResult {
        // Resolvers check the original URI. When none matches, or the matching one resolves to
        // null, the original URI is parsed unchanged.
        val resolvedUri = resolvers.firstOrNull { it.preCheck(uri) }?.resolve(uri) ?: uri

        // The first match wins, so parser order is priority. Unlike canHandle, selection here
        // checks only preCheck, not isHandlingEligible.
        val parser = parsers.firstOrNull { it.preCheck(resolvedUri) }
        if (parser == null) {
            Logger.errorWithExtras(message = "Can't find parser for URI") {
                addExtra("resolvedUri", resolvedUri.toString())
            }
            // An empty result without session data is returned instead of throwing.
            return FlightSearchUrlSessionResult()
        }
        val parsedRequest = parser.parse(resolvedUri)

        // Tracking parameters are read from the original URI, not the resolved one, so they
        // survive resolution. Each absent parameter becomes null.
        val session = DeeplinkSessionData(
            affiliate = uri.getQueryParameter("a"),
            placement = uri.getQueryParameter("p"),
            gclid = uri.getQueryParameter("gclid"),
            wbraid = uri.getQueryParameter("wbraid"),
            gbraid = uri.getQueryParameter("gbraid"),
            msclkid = uri.getQueryParameter("msclkid"),
            yclid = uri.getQueryParameter("yclid"),
            fbclid = uri.getQueryParameter("fbclid"),
            vmcid = uri.getQueryParameter("vmcid"),
            napm = uri.getQueryParameter("napm"),
            deeplinkUrl = uri.toString(),
        )

        return FlightSearchUrlSessionResult(parsedRequest, session)
    }
}

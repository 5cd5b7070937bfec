/*
 * Accepts only deep links whose path starts with the configured flight prefix and has exactly one
 * segment, and parses them into the empty flight search result once requireValidUrl returns
 * without throwing.
 */
package app.deeplink.flight

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.linking.flight.FlightSearchUrlResult

class FlightPathLinkParser(buildConfigHelper: AppConfiguration): DeepLinkHandler {
    private val flightPathPrefix: String = buildConfigHelper.deepLinkFlightPrefix

    override fun preCheck(uri: Uri): Boolean = uri.path?.startsWith(flightPathPrefix) == true && uri.pathSegments.size == 1

    @Throws
    override fun parse(uri: Uri): FlightSearchUrlResult.Empty {
        requireValidUrl(uri)
        return FlightSearchUrlResult.Empty
    }
}

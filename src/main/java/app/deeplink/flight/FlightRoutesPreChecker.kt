/*
 * Accepts a link only when its first path segment equals one of four configured flight-routes
 * prefixes with their slashes removed.
 */
package app.deeplink.flight

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.linking.LinkPreChecker as DeepLinkPreChecker

class FlightRoutesPreChecker(private val buildConfigHelper: AppConfiguration) : DeepLinkPreChecker {
    /**
     * Built lazily on the first preCheck; stripping every "/" lets a prefix like "/routes/" match
     * the bare segment "routes", and equal prefixes collapse into one set entry.
     */
    private val flightRoutesPathSet: Set<String> by lazy {
        sequenceOf(
                buildConfigHelper.deepLinkFlightRoutesPrefix0,
                buildConfigHelper.deepLinkFlightRoutesPrefix1,
                buildConfigHelper.deepLinkFlightRoutesPrefix2,
                buildConfigHelper.deepLinkFlightRoutesPrefix3
        ).map { it.replace("/", "") }.toSet()
    }

    override fun preCheck(url: Uri): Boolean {
        val firstPathSegment = url.pathSegments.firstOrNull()
        return flightRoutesPathSet.contains(firstPathSegment)
    }
}

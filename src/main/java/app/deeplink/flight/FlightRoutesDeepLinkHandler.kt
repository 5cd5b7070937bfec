/*
 * Turns a flight-routes deep link into an explore map request for one place: the pre-checker
 * decides whether the link belongs here, then parse takes the place code from the end of the path.
 */
package app.deeplink.flight

import android.net.Uri
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import app.explore.ExplorePlaceCodes
import com.pelratra.android.common.data.explore.ExploreRequest

class FlightRoutesDeepLinkHandler(
    private val flightRoutesPreChecker: FlightRoutesPreChecker
) : DeepLinkHandler {

    override fun preCheck(uri: Uri): Boolean = flightRoutesPreChecker.preCheck(uri)

    override fun parse(uri: Uri): FlightSearchUrlResult {
        requireValidUrl(uri)

        // The place code is the last dash-separated part of the last path segment.
        val placeCode = uri.pathSegments.lastOrNull()
                ?.split("-")
                ?.lastOrNull()
                ?.takeIf { ExplorePlaceCodes.EXPLORE_PLACE_CODE.matches(it) }

        // Example: a last segment "x-y-ABC" gives "ABC", used only if it matches the place-code
        // pattern; otherwise, or with an empty path, the result is Empty rather than a map.
        return if (placeCode != null) {
            FlightSearchUrlResult.ExploreMap(ExploreRequest(destinationId = placeCode))
        } else {
            FlightSearchUrlResult.Empty
        }
    }
}

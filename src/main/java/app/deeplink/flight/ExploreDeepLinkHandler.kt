package app.deeplink.flight

import android.net.Uri
import com.pelratra.android.linking.ExploreDeepLinkParser
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import precheck.ExplorePreChecker

/**
 * The ExploreDeepLinkHandler turns explore deep links into an explore map result
 * built from the parameters found in the deep link.
 */
class ExploreDeepLinkHandler(private val explorePreChecker: ExplorePreChecker, private val exploreDeepLinkManager: ExploreDeepLinkParser) : DeepLinkHandler {
    override fun isHandlingEligible(): Boolean = false

    /**
     * @param uri the received {@link Uri}.
     * @return the result of the [ExplorePreChecker] for the given uri.
     */
    override fun preCheck(uri: Uri): Boolean = explorePreChecker.preCheck(uri)

    /**
     * @param uri the received {@link Uri}.
     * @return A [FlightSearchUrlResult.ExploreMap] built from the uri.
     */
    override fun parse(uri: Uri): FlightSearchUrlResult {
        // Validation runs before the parser, so a URL rejected by requireValidUrl never reaches
        // generateExploreDeepLinkParams.
        requireValidUrl(uri)
        val exploreDeepLinkParams = exploreDeepLinkManager.generateExploreDeepLinkParams(uri)
        // The parsed params go into the result as they are; this handler never yields Empty or
        // null.
        return FlightSearchUrlResult.ExploreMap(exploreDeepLinkParams)
    }
}

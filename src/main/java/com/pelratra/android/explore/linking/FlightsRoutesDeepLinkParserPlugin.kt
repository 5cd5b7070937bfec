/*
 * Turns flight-route deep links into a RecursiveDeepLinkAction. isRecognizedDeepLink accepts a
 * link only when its first segments match a configured flight-routes prefix, the Explore and
 * Flights search features are on, and the path is not a Kayak, Momondo or HotelsCombined SEO path.
 * parseRecognizedDeepLink asks the remote converter to resolve the whole URI within a time limit
 * and wraps the answer so the deep link chain parses it again. If the call times out or fails, it
 * builds an explore URI locally from location ids at the ends of the path segments.
 */
package com.pelratra.android.explore.linking

import android.net.Uri
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import flights.FlightRoutesApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withTimeout

class FlightsRoutesDeepLinkParserPlugin(
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
    private val linksConverterRetrofitService: FlightRoutesApi
) : RecognizableDeepLinkParser<RecursiveDeepLinkAction> {

    companion object {
        private const val CONVERTER_TIMEOUT_MS = 10000L
        /**
         * The greedy first group runs to the last hyphen, so group 2 is the text after it. For
         * example, "Oslo-Gardermoen-OSL" gives "OSL". A segment without a hyphen does not match.
         */
        private val exploreSeoLocationPattern = Regex("(.+)\\x2D([^\\x2D]+)")
        private const val EXPLORE_SEO_LOCATION_PATTERN_GROUP_LOCATION_ID = 2

        private const val FLIGHT_ROUTES_PREFIXES = "flight-routes|flyg|vuelos|vols|voos|fly|voli|vluchten|loty|lennot|rute-penerbangan|zboruri|trasy-letu"

        // Momondo SEO flight destination and flight route paths
        private val seoMMFlightDestinationsPattern = Regex("/(?:vols|vuelos|voos)/[a-z0-9-]+/?")
        private val seoMMFlightRoutesPattern = Regex("/(?:vols|vuelos|voos)/[a-z0-9-]+/[a-z0-9-]+/?")

        // Kayak SEO flight route paths, e.g. /flight-routes/Oslo-Gardermoen-OSL/Hong-Kong-HKG
        private val seoKayakFlightRoutesPattern =
            Regex("/(?:$FLIGHT_ROUTES_PREFIXES)/(?:([^/]*?)-)?([A-Z\\d]{3,5})/(?:([^/]*?)-)?([A-Z\\d]{3,5})/?")
    }


    /**
     * Transform known deep link into explore URI.
     * For example: /flight-routes/Oslo-Gardermoen-OSL/Hong-Kong-HKG would be transformed
     * into Explore deep link with Oslo and Hong-Kong location ids.
     * In case we cannot figure out flight routes (e.g. Oslo and Hong-Kong), this transformed link
     * is then passed back to deep linking mechanism, so if there is Explore deep link handler,
     * then it would handle it from there.
     */
    private fun fallbackTransformIntoExploreDeepLink(uri: Uri): RecursiveDeepLinkAction? {
        // The first segment is the route prefix and is skipped. Segments that do not match the
        // pattern are dropped by mapNotNull.
        val locationIds = uri.pathSegments.subList(1, uri.pathSegments.size).map {
            exploreSeoLocationPattern.matchEntire(it)
        }.mapNotNull {
            it?.groupValues?.getOrNull(EXPLORE_SEO_LOCATION_PATTERN_GROUP_LOCATION_ID)
        }
        // At least two ids are needed. Only the first and last are used, and any in between are
        // ignored. For example, /flight-routes/Oslo-Gardermoen-OSL/Hong-Kong-HKG gives the ids OSL
        // and HKG, so the server URL is built from the explore prefix plus "/OSL-HKG".
        return if (locationIds.isNotEmpty() && locationIds.size > 1) {
            // This runs outside the try in parseRecognizedDeepLink. If getServerUrl returns null,
            // the IllegalArgumentException reaches the caller.
            val url = requireNotNull(applicationSettings.getServerUrl(buildConfigHelper.deepLinkExplorePrefix + "/" + locationIds.first() + "-" + locationIds.last()))
            val exploreUri = Uri.parse(url)

            // Return as recursive action, so that the deep link is processed/parsed again, since the expected explore like URI can be handled
            // by different plugins
            RecursiveDeepLinkAction(exploreUri)
        } else {
            null
        }
    }

    private fun isHotelsCombinedSeoUri(uri: Uri): Boolean {
        // Because && binds tighter than ||, a path ending in suffix 3 counts for every brand.
        // Suffix 0 counts only for HotelsCombined builds.
        return (buildConfigHelper.isHotelscombined && uri.pathEndsWith(buildConfigHelper.deepLinkSeoSuffix0)) ||
                uri.pathEndsWith(buildConfigHelper.deepLinkSeoSuffix3)
    }

    private fun isKayakSeoUri(uri: Uri): Boolean {
        val deepLinkSeoSuffixes = listOf(
            buildConfigHelper.deepLinkSeoSuffix0,
            buildConfigHelper.deepLinkSeoSuffix1,
            buildConfigHelper.deepLinkSeoSuffix2
        )
        if (buildConfigHelper.isKayak) {
            uri.path?.apply {
                // This uses contains rather than an ends-with check, so a suffix anywhere in the
                // path matches.
                if (deepLinkSeoSuffixes.any { deepLinkSeoSuffix -> contains(deepLinkSeoSuffix) }) {
                    return true
                }
                // The path needs a prefix from FLIGHT_ROUTES_PREFIXES followed by two segments,
                // each ending in an uppercase or digit code of 3 to 5 characters.
                if (seoKayakFlightRoutesPattern.containsMatchIn(this)) {
                    return true
                }
            }
        }
        return false
    }

    private fun isMomondoSeoUri(uri: Uri): Boolean {
        if (buildConfigHelper.isMomondo) {
            uri.path?.apply {
                if (seoMMFlightDestinationsPattern.containsMatchIn(this) || seoMMFlightRoutesPattern.containsMatchIn(this)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * SEO paths are excluded first and are left to other parsers. The && chain stops at the first
     * false check.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri):
        Boolean = (!isKayakSeoUri(uri) && !isMomondoSeoUri(uri) && !isHotelsCombinedSeoUri(uri)) &&
        appConfig.Feature_Explore() && appConfig.Feature_Flights_Search() &&
        uri.firstSegmentsMatchingAny(
            buildConfigHelper.deepLinkFlightRoutesPrefix0,
            buildConfigHelper.deepLinkFlightRoutesPrefix1,
            buildConfigHelper.deepLinkFlightRoutesPrefix2,
            buildConfigHelper.deepLinkFlightRoutesPrefix3
        )

    /**
     * Every catch that logs returns null, so the elvis at the end falls back to the local explore
     * transform.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri) = try {
        withTimeout(CONVERTER_TIMEOUT_MS) {
            val response = linksConverterRetrofitService.resolveFlightRoutesUrl(uri.toString()).await()
            RecursiveDeepLinkAction(Uri.parse(response))
        }
    } catch (e: TimeoutCancellationException) {
        Logger.errorWithExtras(null, "Could not resolve deep link in time", e) {
            addExtra("uri", uri.toString())
        }
        null
    } catch (e: CancellationException) {
        // Any other cancellation is rethrown so the enclosing coroutine still cancels, instead of
        // the generic catch swallowing it.
        throw e
    } catch (e: Exception) {
        Logger.errorWithExtras(null, "Error resolving deep link", e) {
            addExtra("uri", uri.toString())
        }
        null
    } ?: fallbackTransformIntoExploreDeepLink(uri)
}

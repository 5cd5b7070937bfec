package seo.deeplink

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.core.deeplink.parser.pathStartsWith
import com.pelratra.android.seo.linking.SEODeepLinkAction

/**
 * Recognizes SEO web paths only in Checkfelix builds with the web-to-app redirection feature on.
 * Its prefix list also holds a Checkfelix hotel prefix, and its suffix list mixes flight, hotel
 * and car endings.
 */
class CheckfelixSeoDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<SEODeepLinkAction> {

    /**
     * These are pieces of the URI path that are recognized when at the beginning of the path.
     */
    private val deepLinkSemiPrefixList = listOf(
        buildConfigHelper.deepLinkSeoCheckFelixHotelPrefix,
        buildConfigHelper.deepLinkSeoAirlinePrefix,
    )

    /**
     * These are pieces of the URI path that are recognized when at the end of the path.
     */
    private val deepLinkSemiSuffixList = listOf(
        buildConfigHelper.deepLinkSeoFlightSuffix0,
        buildConfigHelper.deepLinkSeoFlightSuffix1,
        buildConfigHelper.deepLinkSeoFlightSuffix2,
        buildConfigHelper.deepLinkSeoHotelSuffix0,
        buildConfigHelper.deepLinkSeoHotelSuffix8,
        buildConfigHelper.deepLinkSeoCarSuffix0,
        buildConfigHelper.deepLinkSeoCarSuffix1,
        buildConfigHelper.deepLinkSeoCarSuffix2,
        buildConfigHelper.deepLinkSeoCarSuffix3,
        buildConfigHelper.deepLinkSeoCarSuffix4,
        buildConfigHelper.deepLinkSeoCarSuffix5,
        buildConfigHelper.deepLinkSeoCarSuffix6,
        buildConfigHelper.deepLinkSeoCarSuffix7,
        buildConfigHelper.deepLinkSeoCarSuffix8,
        buildConfigHelper.deepLinkSeoCarSuffix22,
        buildConfigHelper.deepLinkSeoCarSuffix23,
        buildConfigHelper.deepLinkSeoCarSuffix24,
        buildConfigHelper.deepLinkSeoCarSuffix25,
    )

    /**
     * These are patterns that are recognized when found anywhere in the URI path.
     */
    private val deepLinkSemiPatternList = listOf(
        buildConfigHelper.deepLinkSeoFlightsPattern,
        buildConfigHelper.deepLinkSeoFlightsFromToPattern,
        buildConfigHelper.deepLinkSeoCarRentalsPattern
    )

    /**
     * A null path never matches. find() lets a pattern hit any substring of the path, and the loop
     * stops at the first pattern that hits.
     */
    private fun matchesAnyPattern(uriPath: String?): Boolean {
        if (uriPath == null) {
            return false
        }

        for (pattern in deepLinkSemiPatternList) {
            if (pattern.matcher(uriPath).find()) {
                return true
            }
        }

        return false
    }

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        val uriPath = uri.path
        val isCheckfelix = buildConfigHelper.isCheckfelix

        // The feature flag is only queried when isCheckfelix is true. Prefixes are tried first,
        // then suffixes, then patterns, and the first success wins.
        return if (isCheckfelix && appConfig.Feature_mWeb_To_App_Deep_Link_Redirection()) {
            // Recognized when the path has a known prefix or suffix, or contains a known pattern.
            deepLinkSemiPrefixList.any { uri.pathStartsWith(it) }
                    || deepLinkSemiSuffixList.any { uri.pathEndsWith(it) }
                    || matchesAnyPattern(uriPath)
        } else {
            false
        }
    }

    /**
     * The URI is wrapped as-is, with no validation beyond the recognition step.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): SEODeepLinkAction {
        return SEODeepLinkAction(uri)
    }
}

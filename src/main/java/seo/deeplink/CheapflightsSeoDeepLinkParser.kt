package seo.deeplink

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.core.deeplink.parser.pathStartsWith
import com.pelratra.android.seo.linking.SEODeepLinkAction

/**
 * Recognizes SEO web paths only in Cheapflights builds with the web-to-app redirection feature on.
 * A recognized URI becomes an SEODeepLinkAction that carries the URI unchanged.
 */
class CheapflightsSeoDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<SEODeepLinkAction> {

    /**
     * These are pieces of the URI path that are recognized when at the beginning of the path.
     */
    private val deepLinkSemiPrefixList = listOf(
        buildConfigHelper.deepLinkSeoAirlinePrefix,
        buildConfigHelper.deepLinkPackagePrefix5,
    )

    /**
     * These are pieces of the URI path that are recognized when at the end of the path.
     */
    private val deepLinkSemiSuffixList = listOf(
        buildConfigHelper.deepLinkSeoFlightSuffix0,
        buildConfigHelper.deepLinkSeoFlightSuffix1,
        buildConfigHelper.deepLinkSeoFlightSuffix2,
        buildConfigHelper.deepLinkSeoCarSuffix4,
        buildConfigHelper.deepLinkSeoCarSuffix5,
        buildConfigHelper.deepLinkSeoCarSuffix6,
        buildConfigHelper.deepLinkSeoCarSuffix7,
        buildConfigHelper.deepLinkSeoCarSuffix8,
        buildConfigHelper.deepLinkSeoCarSuffix20,
        buildConfigHelper.deepLinkSeoCarSuffix21,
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
     * A null path never matches. find() lets a pattern hit any substring of the path, and the
     * first hit ends the loop.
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
        val isCheapflights = buildConfigHelper.isCheapflights

        // && short-circuits, so the feature flag is only queried in Cheapflights builds. If either
        // check is false, no path is recognized.
        return if (isCheapflights && appConfig.Feature_mWeb_To_App_Deep_Link_Redirection()) {
            // Recognized when the path has a known prefix or suffix, or contains a known pattern.
            deepLinkSemiPrefixList.any { uri.pathStartsWith(it) }
                    || deepLinkSemiSuffixList.any { uri.pathEndsWith(it) }
                    || matchesAnyPattern(uriPath)
        } else {
            false
        }
    }

    /**
     * No further parsing happens here. The whole URI, query included, is passed on, because
     * isRecognizedDeepLink has already decided recognition.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): SEODeepLinkAction {
        return SEODeepLinkAction(uri)
    }
}

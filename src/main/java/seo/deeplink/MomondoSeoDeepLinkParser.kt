/*
 * Recognizes SEO links for the Momondo build and turns each recognized URI, unchanged, into an
 * SEODeepLinkAction. isRecognizedDeepLink first applies several gates: the build flag, the
 * redirection feature, no custom stays query parameter, and leading segments that do not match the
 * stay prefix. Only after that does it try the configured suffix list and then matchesAnyPattern.
 * That helper checks two fixed regexes before the configured patterns, and any of them matching
 * anywhere in the path is enough.
 */
package seo.deeplink

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.linking.frontdoor.stays.StaysUrlParam
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.seo.linking.SEODeepLinkAction

class MomondoSeoDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<SEODeepLinkAction> {

    companion object {
        /**
         * Each unescaped dot in these regexes matches any single character, so a path such as
         * "/x-hotel-de.ksp" matches the first one. The two-letter group is optional, so
         * "/x.hotel.ksp" matches too.
         */
        private val HOTEL_WITH_LANG_SUFFIX_LANG = Regex(".hotel(?:.[A-Za-z]{2})?.ksp")
        private val CAR_WITH_LANG_SUFFIX =
            Regex(".(cb|cap|cva|clx|csv|cvt|cpk|cvn)(?:.[A-Za-z]{2})?.ksp")
    }

    /**
     * These are pieces of the URI path that are recognized when at the end of the path.
     */
    private val deepLinkSemiSuffixList = listOf(
        buildConfigHelper.deepLinkSeoFlightSuffix0,
        buildConfigHelper.deepLinkSeoFlightSuffix1,
        buildConfigHelper.deepLinkSeoFlightSuffix4,
        buildConfigHelper.deepLinkSeoHotelSuffix0,
        buildConfigHelper.deepLinkSeoCarSuffix1,
        buildConfigHelper.deepLinkSeoCarSuffix2,
        buildConfigHelper.deepLinkSeoCarSuffix3,
        buildConfigHelper.deepLinkSeoCarSuffix4,
        buildConfigHelper.deepLinkSeoCarSuffix5,
        buildConfigHelper.deepLinkSeoCarSuffix6,
        buildConfigHelper.deepLinkSeoCarSuffix7,
        buildConfigHelper.deepLinkSeoCarSuffix8,
        buildConfigHelper.deepLinkSeoCarSuffix20,
        buildConfigHelper.deepLinkSeoCarSuffix26,
        buildConfigHelper.deepLinkSeoCarSuffix27,
        buildConfigHelper.deepLinkSeoCarSuffix28,
        buildConfigHelper.deepLinkSeoCarSuffix29,
    )

    /**
     * These are patterns that are recognized when found anywhere in the URI path.
     */
    private val deepLinkSemiPatternList = listOf(
        buildConfigHelper.deepLinkSeoFlightsPattern,
        buildConfigHelper.deepLinkFlightPattern,
        buildConfigHelper.deepLinkSeoFlightsFromToPattern,
        buildConfigHelper.deepLinkAirlinePattern,
        buildConfigHelper.deepLinkStayPattern,
        buildConfigHelper.deepLinkCarPattern,
        buildConfigHelper.deepLinkCarWithLangPattern,
        buildConfigHelper.deepLinkPackagePattern,
    )

    /**
     * A null path returns false. Otherwise the method returns true on the first regex or
     * configured pattern that finds a match anywhere in the path, so the order changes only how
     * soon it stops, not the result.
     */
    private fun matchesAnyPattern(uriPath: String?): Boolean {
        if (uriPath == null) {
            return false
        }

        if (HOTEL_WITH_LANG_SUFFIX_LANG.containsMatchIn(uriPath)) {
            return true
        }

        if (CAR_WITH_LANG_SUFFIX.containsMatchIn(uriPath)) {
            return true
        }

        for (pattern in deepLinkSemiPatternList) {
            if (pattern.matcher(uriPath).find()) {
                return true
            }
        }

        return false
    }

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // Any custom stays query parameter rules the link out, whatever its path.
        val hasAnyCustomParameter = StaysUrlParam.hasAnyCustomParameter(uri.queryParameterNames)

        // The stay-prefix test rules out links whose leading segments match it, even when a suffix
        // or a pattern such as the stay pattern would otherwise match.
        return if (buildConfigHelper.isMomondo && !hasAnyCustomParameter
            && appConfig.Feature_mWeb_To_App_Deep_Link_Redirection()
            && !uri.firstSegmentsMatching(buildConfigHelper.deepLinkStayPrefix1)
        ) {
            // Recognized when the path has a known suffix or contains a known pattern.
            deepLinkSemiSuffixList.any { uri.pathEndsWith(it) } || matchesAnyPattern(uri.path)
        } else {
            false
        }
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): SEODeepLinkAction {
        return SEODeepLinkAction(uri)
    }
}

/*
 * Recognizes SEO flexi links in any build, and in Kayak builds also links that contain known SEO
 * patterns, wrapping each recognized URI unchanged in an SEODeepLinkAction. isRecognizedDeepLink
 * requires the redirection feature to be on and the scheme to differ from the external auth
 * scheme. Then the path must either fully match the configured flexi prefix regex or, in Kayak
 * builds only, contain a match for one of the patterns that matchesAnyPattern checks.
 */
package seo.deeplink

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.getUriPath
import com.pelratra.android.seo.linking.SEODeepLinkAction

class SeoFlexiDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<SEODeepLinkAction> {

    /**
     * These are patterns that are recognized when found anywhere in the URI path.
     */
    private val deepLinkPatternList = listOf(
        buildConfigHelper.deepLinkSeoFlightsPattern,
        buildConfigHelper.deepLinkFlightRoutesPattern,
        buildConfigHelper.deepLinkPackagePattern,
        buildConfigHelper.deepLinkSeoFlightSuffixWithLangPattern,
        buildConfigHelper.deepLinkSeoHotelSuffixWithLangPattern,
        buildConfigHelper.deepLinkSeoCarSuffixWithLangPattern,
    )

    /**
     * A null path returns false; otherwise the first pattern found anywhere in the path returns
     * true.
     */
    private fun matchesAnyPattern(uriPath: String?): Boolean {
        if (uriPath == null) {
            return false
        }

        for (pattern in deepLinkPatternList) {
            if (pattern.matcher(uriPath).find()) {
                return true
            }
        }

        return false
    }

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        val mwebToAppRedirectActive = appConfig.Feature_mWeb_To_App_Deep_Link_Redirection()
        val isKayak = buildConfigHelper.isKayak
        val uriPath = uri.getUriPath()
        // matches() requires the whole path to fit the regex, unlike the find() used in
        // matchesAnyPattern. The regex is also compiled anew on every call.
        val flexiPrefixIsDefined = Regex(buildConfigHelper.deepLinkSeoFlexiPrefix).matches(uriPath)
        val isNotAuthDeepLink =
            uri.scheme != buildConfigHelper.externalAuthScheme // avoid routing external auth deep links to the SEO flexi parser

        // in Kayak builds, links matching any known pattern are recognized as well
        return if (mwebToAppRedirectActive && isNotAuthDeepLink) {
            flexiPrefixIsDefined || (isKayak && matchesAnyPattern(uri.getUriPath()))
        } else {
            false
        }
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): SEODeepLinkAction {
        return SEODeepLinkAction(uri)
    }
}

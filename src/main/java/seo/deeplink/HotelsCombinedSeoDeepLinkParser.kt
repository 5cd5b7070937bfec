/*
 * Decides whether an incoming link should open SEO web content in the app for the HotelsCombined
 * build, and wraps each recognized URI, unchanged, in an SEODeepLinkAction. Recognition needs both
 * the build flag and the web-to-app redirection feature to be on. Only then are two configured
 * path prefixes and two configured path suffixes checked.
 */
package seo.deeplink

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.core.deeplink.parser.pathStartsWith
import com.pelratra.android.seo.linking.SEODeepLinkAction

class HotelsCombinedSeoDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<SEODeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        val isHotelscombined = buildConfigHelper.isHotelscombined

        return if (isHotelscombined && appConfig.Feature_mWeb_To_App_Deep_Link_Redirection()) {
            // The checks short-circuit from left to right, so a path that starts with the hotel
            // prefix is accepted without testing the other three conditions.
            uri.pathStartsWith(buildConfigHelper.deepLinkSeoHotelsCombinedHotelPrefix)
                    || uri.pathStartsWith(buildConfigHelper.deepLinkSeoPlacePrefix)
                    || uri.pathEndsWith(buildConfigHelper.deepLinkSeoSuffix0)
                    || uri.pathEndsWith(buildConfigHelper.deepLinkSeoSuffix3)
        } else {
            false
        }
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): SEODeepLinkAction {
        return SEODeepLinkAction(uri)
    }
}

package seo.deeplink

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.pathEndsWith
import com.pelratra.android.core.deeplink.parser.pathStartsWith
import com.pelratra.android.seo.linking.SEODeepLinkAction

/**
 * The SEO parser of the one brand flag the other parsers here leave out. Like them it recognizes
 * paths only in its brand's builds with the web-to-app redirection feature on; its prefix and
 * suffixes are the brand's hotel prefix and the SEO endings no other parser reads.
 */
class CashBackInfo(
    private val appFeatureConfig: AppFeatureConfig,
    private val appConfiguration: AppConfiguration,
) : RecognizableDeepLinkParser<SEODeepLinkAction> {

    private val deepLinkSemiPrefixList = listOf(
        appConfiguration.deepLinkSeoSwoodooHotelPrefix,
    )

    private val deepLinkSemiSuffixList = listOf(
        appConfiguration.deepLinkSeoFlightSuffix3,
        appConfiguration.deepLinkSeoFlightSuffix5,
        appConfiguration.deepLinkSeoHotelSuffix10,
        appConfiguration.deepLinkSeoCarSuffix30,
        appConfiguration.deepLinkSeoCarSuffix31,
        appConfiguration.deepLinkSeoCarSuffix32,
    )

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean =
        appConfiguration.isSwoodoo && appFeatureConfig.Feature_mWeb_To_App_Deep_Link_Redirection() &&
            (deepLinkSemiPrefixList.any { uri.pathStartsWith(it) } || deepLinkSemiSuffixList.any { uri.pathEndsWith(it) })

    override suspend fun parseRecognizedDeepLink(uri: Uri): SEODeepLinkAction = SEODeepLinkAction(uri)
}

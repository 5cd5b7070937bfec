/*
 * Recognizes price check links in two ways: the app scheme and domain match the price check host,
 * or the first path segments match the price check prefix. Every recognized link maps to the
 * single PriceCheckDeepLinkAction, with nothing read from the URI.
 */
package com.pelratra.android.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.appSchemeDomainMatching
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

class PriceCheckDeepLinkParser(
    private val buildConfigHelper: AppConfiguration,
) : RecognizableDeepLinkParser<PriceCheckDeepLinkAction> {
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // Either test on its own is enough, which mirrors the path-prefix or host check in
        // PriceCheckDeepLinkHandler.handles.
        return uri.appSchemeDomainMatching(buildConfigHelper, buildConfigHelper.priceCheckHost) ||
            uri.firstSegmentsMatching(buildConfigHelper.deepLinkPriceCheckPrefix)
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): PriceCheckDeepLinkAction {
        return PriceCheckDeepLinkAction
    }
}

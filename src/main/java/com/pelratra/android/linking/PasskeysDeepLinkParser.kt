/*
 * Recognizes passkeys links whose first path segments match the configured passkeys prefix. Every
 * recognized link is parsed into the single PasskeysDeepLinkAction object, and no data is taken
 * from the URI.
 */
package com.pelratra.android.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

class PasskeysDeepLinkParser(private val buildConfigHelper: AppConfiguration) : RecognizableDeepLinkParser<PasskeysDeepLinkAction> {
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        return uri.firstSegmentsMatching(buildConfigHelper.deepLinkPasskeysPrefix)
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): PasskeysDeepLinkAction {
        return PasskeysDeepLinkAction
    }
}

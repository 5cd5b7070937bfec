package com.pelratra.android.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching

/**
 * Recognizes the account deep link path.
 */
class AccountDeepLinkParser(private val buildConfigHelper: AppConfiguration) :
    RecognizableDeepLinkParser<AccountDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // The url should have the account path and not the Passkeys path.
        return (uri.firstSegmentsMatching(buildConfigHelper.deepLinkAccountPrefix) &&
                !uri.firstSegmentsMatching(buildConfigHelper.deepLinkPasskeysPrefix))
    }

    /**
     * Every recognized URI yields the same action, and nothing from the URI is carried over.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): AccountDeepLinkAction = AccountDeepLinkAction
}

/*
 * Recognizes app-store deep links and wraps each matching Uri, unchanged, into an
 * AppStoreDeepLinkAction.
 */
package com.pelratra.android.common.linking.appstore

import android.net.Uri
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.parser.GenericDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.AppConfiguration

class AppStoreDeepLinkParser(
    private val appConfig: AppFeatureConfig,
    private val buildConfigHelper: AppConfiguration,
) : GenericDeepLinkParser<AppStoreDeepLinkAction> {
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // Both the Feature_Adjust_Deferred_Deep_links flag and a match of the Uri's leading
        // segments against deepLinkAppStorePrefix are required; the flag is checked first, so the
        // Uri is not examined while it is off.
        return appConfig.Feature_Adjust_Deferred_Deep_links() && uri.firstSegmentsMatching(buildConfigHelper.deepLinkAppStorePrefix)
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): AppStoreDeepLinkAction {
        return AppStoreDeepLinkAction(uri)
    }
}

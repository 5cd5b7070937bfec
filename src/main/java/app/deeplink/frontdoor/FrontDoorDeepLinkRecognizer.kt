package app.deeplink.frontdoor

import android.net.Uri

import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.linking.frontdoor.FrontDoorDeepLinkAction
import com.pelratra.android.core.deeplink.parser.GenericDeepLinkParser

class FrontDoorDeepLinkRecognizer(
    private val buildConfigHelper: AppConfiguration,
) : GenericDeepLinkParser<FrontDoorDeepLinkAction> {

    /**
     * Two shapes count as the front door: the app scheme with neither host nor path, or any other
     * scheme, host allowed, with no path segments.
     */
    override suspend fun isRecognizedDeepLink(deepLinkUri: Uri): Boolean {
        // If the scheme matches the app's expected scheme and we don't have any
        // Host or PathSegments, handle this as the root to the front door
        return (deepLinkUri.scheme.equals(buildConfigHelper.appExpectedScheme)
                && deepLinkUri.host.isNullOrEmpty()
                && deepLinkUri.pathSegments.isNullOrEmpty()) || (!deepLinkUri.scheme.equals(
            buildConfigHelper.appExpectedScheme
        )
                && deepLinkUri.pathSegments.isNullOrEmpty())
    }

    /**
     * Every recognized link maps to the same singleton action, so nothing is read from the URI.
     */
    override suspend fun parseRecognizedDeepLink(deepLinkUri: Uri): FrontDoorDeepLinkAction {
        return FrontDoorDeepLinkAction
    }
}

/*
 * Adds attribution data to a deep link, choosing the key by whether the link wraps another link.
 */
package deeplink.attribution

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.DeepLinkDecorator
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny

class AttributionUriDecorator(private val buildConfigHelper: AppConfiguration) : DeepLinkDecorator {

    /**
     * A link is recursive when its path starts with the incoming deep-link prefix or its first
     * segments match either Hermes prefix.
     */
    private fun isRecursive(uri: Uri): Boolean =
        uri.path?.startsWith(buildConfigHelper.deepLinkInPrefix) == true ||
            uri.firstSegmentsMatchingAny(
                buildConfigHelper.deepLinkHermesPrefix,
                buildConfigHelper.deepLinkHermesV2Prefix,
            )

    private fun isTinyUrl(uri: Uri): Boolean =
        uri.host == buildConfigHelper.tinyUrlHost && uri.pathSegments.size == 1 && uri.queryParameterNames.isEmpty()

    /**
     * Each result map holds exactly one entry: the full URI string under the outer or plain key.
     */
    private fun onMap(uri: Uri): Map<String, String> = if (isRecursive(uri)) {
        mapOf("uri.attribution:outer.uri" to uri.toString())
    } else {
        mapOf("uri.attribution:uri" to uri.toString())
    }

    /**
     * A link on the tiny-URL host with one path segment and no query gets no attribution.
     */
    override suspend fun decorate(uri: Uri): Map<String, String> = if (isTinyUrl(uri)) {
        emptyMap()
    } else {
        onMap(uri)
    }
}

package seo.deeplink

import android.net.Uri

/**
 * Returns a String, not a Uri. SeoDeepLinkActionHandler passes it straight to newIntentToSeo.
 */
interface SeoDeepLinkHelper {
    /**
     * Appends the session id to the given SEO deep link URI.
     */
    fun appendSessionId(uri: Uri): String
}

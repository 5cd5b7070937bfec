package seo.deeplink

import android.net.Uri
import com.pelratra.android.preferences.ReadablePreferences

/**
 * Adds the app's session id to an SEO link, as the web screens do, unless the link carries one.
 */
class SeoPreferences(private val preferences: ReadablePreferences) : SeoDeepLinkHelper {

    override fun appendSessionId(uri: Uri): String {
        if (uri.getQueryParameter(SESSION_QUERY_PARAM) != null) {
            return uri.toString()
        }
        return uri.buildUpon().appendQueryParameter(SESSION_QUERY_PARAM, preferences.sessionId).build().toString()
    }

    private companion object {
        const val SESSION_QUERY_PARAM = "_sid_"
    }
}

/*
 * Handles links whose path starts with the Hermes V2 prefix, where the rest of the path is a
 * URL-safe Base64 query string. Decoding rebuilds a URI from the app authority, the prefix path
 * and that query. Its url parameter goes to the base class, and its xp parameter becomes the
 * experiment value.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64

class HermesV2DeepLinkHandler(context: Context) : BaseDeepLinkHandler(context) {

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, buildConfigHelper.deepLinkHermesV2Prefix)
    }

    override fun getHermesXP(originalUri: Uri) = getDecodedHermesV2Uri(originalUri)?.getQueryParameter(HERMES_XP_QUERY_PARAM)

    override fun constructIntent(uri: Uri): Array<Intent>? {
        val decodedUri = getDecodedHermesV2Uri(uri)
        if (decodedUri != null) {
            val url = decodedUri.getQueryParameter("url")
            return constructIntentWithUrl(uri, url, "hermesv2")
        }
        return null
    }

    /**
     * The path after the Hermes V2 prefix is a URL-safe Base64 encoded query string.
     */
    fun getDecodedHermesV2Uri(uri: Uri): Uri? {
        // The +1 skips the slash after the prefix, so the path must be longer than the prefix or
        // substring throws. Example: prefix /h2 and path /h2/dXJsPS9h give dXJsPS9h, which decodes
        // to url=/a.
        uri.path?.substring(buildConfigHelper.deepLinkHermesV2Prefix.length + 1)?.let { deepLinkPath ->
            val decoded = Base64.decode(deepLinkPath, Base64.URL_SAFE)
            val decodedString = String(decoded, Charsets.UTF_8)
            return Uri.Builder()
                    .encodedAuthority(applicationSettings.authority)
                    .encodedPath(buildConfigHelper.deepLinkHermesV2Prefix)
                    .encodedQuery(decodedString)
                    .build()
        }
        return null
    }

}

/*
 * Deep-link handler for URIs whose path starts with the configured hermes prefix; it passes the
 * url query parameter, tagged hermes, to the base class's intent builder and returns the xp
 * parameter, or null when it is absent.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class HermesUriHandler(context: Context) : BaseDeepLinkHandler(context) {

    override fun handles(uri: Uri): Boolean {
        return pathStartsWith(uri, buildConfigHelper.deepLinkHermesPrefix)
    }

    override fun constructIntent(uri: Uri): Array<Intent>? {
        return constructIntentWithUrl(uri, uri.getQueryParameter("url"), "hermes")
    }

    override fun getHermesXP(originalUri: Uri): String? {
        return originalUri.getQueryParameter("xp")
    }
}

/*
 * Handles links matched by deepLinkInPrefix by reading their url query parameter as a path,
 * rebuilding it on the app authority and asking DeepLinkManager for a task stack. A null at any
 * step means no intents.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.pelratra.android.appbase.DeepLinkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UrlRedirectDeepLinkHandler(context: Context) : DeepLinkHandler(context), KoinComponent {

    private val deepLinkManager: DeepLinkManager by inject()

    @VisibleForTesting
    fun buildRedirectUri(uri: Uri?): Uri? {
        if (uri != null) {
            // Example: ?url=/hotels/1 yields a URI with the configured authority, the path
            // /hotels/1 used as given, and no scheme.
            val relativeDeepLinkUrl = uri.getQueryParameter("url")
            if (relativeDeepLinkUrl != null) {
                return Uri.Builder()
                        .encodedAuthority(applicationSettings.authority)
                        .encodedPath(relativeDeepLinkUrl)
                        .build()
            }
        }
        return null
    }

    override fun handles(uri: Uri?): Boolean {
        return pathStartsWith(uri, buildConfigHelper.deepLinkInPrefix)
    }

    override fun constructIntent(uri: Uri?): Array<Intent>? {
        val redirectUri = buildRedirectUri(uri)
        redirectUri?.let {
            // There is no web view fallback here. A null result from DeepLinkManager makes the
            // handler return null.
            val intent = deepLinkManager.buildIntent(applicationContext, redirectUri, null, false, true, null, true)
            intent?.let {
                return it.intents
            }
        }
        return null
    }
}
